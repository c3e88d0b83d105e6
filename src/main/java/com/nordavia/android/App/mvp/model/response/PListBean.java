/*
 * Province list response: data.provinceList holds ProvinceListBean entries, each with region code,
 * service center id, name, code and letter. The sample lists ten provinces not ordered by letter
 * (H, S, S, G, ...), so entries keep the received order. Any grouping by letter has to sort first.
 */
package com.nordavia.android.App.mvp.model.response;

import java.util.List;

public class PListBean extends ApiResponse {

    /**
     * meta : {}
     * data : {"provinceList":[{"regionCode":"hubei","serviceCenterId":0,"id":1,"name":"湖北省","code":"120000","letter":"H","isCheck":false},{"regionCode":"shanxisheng","serviceCenterId":0,"id":4,"name":"陕西省","code":"220000","letter":"S","isCheck":false},{"regionCode":"SHANGHAI","serviceCenterId":519,"id":23,"name":"上海市","code":"310000","letter":"S","isCheck":false},{"regionCode":"guagnxi","serviceCenterId":0,"id":28,"name":"广西壮族自治区","code":"450000","letter":"G","isCheck":false},{"regionCode":"GUANGZHOU","serviceCenterId":655,"id":30,"name":"广东省","code":"440000","letter":"G","isCheck":false},{"regionCode":"shenzhen","serviceCenterId":0,"id":34,"name":"深圳市","code":"440300","letter":"S","isCheck":false},{"regionCode":"HENAN","serviceCenterId":577,"id":31,"name":"河南省","code":"410000","letter":"H","isCheck":false},{"regionCode":"dongguan","serviceCenterId":0,"id":35,"name":"东莞市","code":"441900","letter":"D","isCheck":false},{"regionCode":"BEIJING","serviceCenterId":654,"id":39,"name":"北京","code":"110000","letter":"B","isCheck":false},{"regionCode":"AHJ001","serviceCenterId":0,"id":10,"name":"安徽省","code":"340000","letter":"A","isCheck":false}]}
     */

    public DataBean data;

    public static class MetaBean {
    }

    public static class DataBean {
        /**
         * provinceList is null, not empty, when the key is absent, so check it before iterating.
         */
        public List<ProvinceListBean> provinceList;
    }
}
