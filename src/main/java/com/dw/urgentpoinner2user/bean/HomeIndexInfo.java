/*
 * One reply that collects a banner list, a category list, four single banners and a store list.
 * BannerBean is used for the list and for the four single slots alike, so each holds only an image
 * and a url. Each part is filled reflectively and stays null when its key is missing from the
 * reply.
 */
package com.dw.urgentpoinner2user.bean;

import java.util.List;

public class HomeIndexInfo {
    private List<BannerBean> banner;
    private List<CatListBean> cat_list;
    /**
     * Each of the four single banners is null on its own when its key is missing, regardless of
     * the others.
     */
    private BannerBean spe_food;
    private BannerBean spe_bonus;
    private BannerBean spe_shipping;
    private BannerBean spe_package;
    private List<StoreBean> store;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<CatListBean> getCat_list() {
        return cat_list;
    }

    public BannerBean getSpe_food() {
        return spe_food;
    }

    public BannerBean getSpe_bonus() {
        return spe_bonus;
    }

    public BannerBean getSpe_shipping() {
        return spe_shipping;
    }

    public BannerBean getSpe_package() {
        return spe_package;
    }

    public List<StoreBean> getStore() {
        return store;
    }

    public static class BannerBean {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Not the same type as StoreDetailsInfo.CatListBean despite the same simple name, so imports
     * must choose the right one.
     */
    public static class CatListBean {
        private String id;
        private String title;
        private String logo;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }
    }

    /**
     * Most values here are strings. comment and distance are doubles, so they read as 0.0 when
     * missing instead of null.
     */
    public static class StoreBean {
        private String id;
        private String head_portrait;
        private String shang_name;
        private double comment;
        private String month_sale;
        private String start_price;
        private String shipping_fee;
        private double distance;
        /**
         * full_cut, group_buy and first_order are strings, so checking them means comparing text.
         */
        private String full_cut;
        private String group_buy;
        private String first_order;

        public String getId() {
            return id;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getShang_name() {
            return shang_name;
        }

        public double getComment() {
            return comment;
        }

        public String getMonth_sale() {
            return month_sale;
        }

        public String getStart_price() {
            return start_price;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public double getDistance() {
            return distance;
        }

        public String getFull_cut() {
            return full_cut;
        }

        public String getGroup_buy() {
            return group_buy;
        }

        public String getFirst_order() {
            return first_order;
        }
    }
}
