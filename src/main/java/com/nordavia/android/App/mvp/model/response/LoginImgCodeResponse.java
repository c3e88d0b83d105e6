/*
 * Image code response: data.img holds the picture as a string, and data.sessionkey arrives with it
 * in the same object.
 */
package com.nordavia.android.App.mvp.model.response;

public class LoginImgCodeResponse extends ApiResponse {

    public MetaBean meta;


    public Object version;


    /**
     * data stays null when the payload has no data object, so check it before reading img.
     */
    public DataBean data;

    public static class MetaBean {
    }

    public static class DataBean {
        /**
         * img : iVBORw0KGgoAAAANSUhEUgAAAIAAAAAwCAYAAAD0YXhEAAABhklEQVR4nO3YQWoCQRBA0epcwFt4/4t1JbiYsS1FEBfmPSjot2jq8ol0m+dVrp+XA8Pd1Wf/7s/7zcAod7U4PMUS8RBPxC9w/vs+0IN2tajtb82nAsI4AcI4AcI4AcI4AcI4AcI4AeK7H8SLPKJhhHEChHEChHEChHEChHEChHEChIGPtvhfuTAtIowTIIwTIIwTIIwTIIwTIIz3QXyC6WZgmChhmABhnABhnABhnABhnABhvItPoM3T1z60odcZhHEChHEChHEChHEChHEChHEChIEvuTCuRYRxAoRxAoRxAoRxAoRxAoRxAoSB706NZxFhnABhnABhnABhnABhnABhnABhoANvnr6YXBw32viuAAAAAElFTkSuQmCC
         * sessionkey : SESSION_KEY_PLACEHOLDER
         */

        public String img;

        public String sessionkey;
    }
}
