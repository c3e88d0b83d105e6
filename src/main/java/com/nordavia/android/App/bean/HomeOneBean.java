/*
 * Entry holding an image resource id, a title and the address it opens.
 */
package com.nordavia.android.App.bean;

public class HomeOneBean  {

        public int imgId;//图片id
        public String name;//标题
        public String url;//跳转的地址

    public HomeOneBean(int imgId, String name, String url) {
        this.imgId = imgId;
        this.name = name;
        this.url = url;
    }

}
