/*
 * Store page data: the store header, a shipping fee and menu categories, each holding goods.
 * GoodsListBean doubles as a cart line. Its constructors make a new line from a menu item, equals
 * and hashCode identify the line by goods id plus chosen specId, and its setters let the cart
 * change quantity, title, price and chosen spec. SpecInfo carries a mutable choice flag for the
 * selected option.
 */
package com.dw.urgentpoinner2user.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreDetailsInfo {
    private StoreBean store;
    private String shipping_fee;
    private List<CatListBean> cat_list;

    public StoreBean getStore() {
        return store;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public List<CatListBean> getCat_list() {
        return cat_list;
    }

    /**
     * Store header fields. Counts, flags and start_price are Strings, so they need parsing before
     * use as numbers or booleans.
     */
    public static class StoreBean {
        private String id;
        private String shang_name;
        private String head_portrait;
        private String collect;
        private String comment;
        private String is_collect;
        private String group_buy;
        private List<String> gundong;
        private String start_price;

        public String getId() {
            return id;
        }

        public String getShang_name() {
            return shang_name;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getCollect() {
            return collect;
        }

        public String getComment() {
            return comment;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public String getGroup_buy() {
            return group_buy;
        }

        public List<String> getGundong() {
            return gundong;
        }

        public String getStart_price() {
            return start_price;
        }
    }

    /**
     * One menu category and the goods listed under it.
     */
    public static class CatListBean {
        private String id;
        private String title;
        private List<GoodsListBean> goods_list;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * Serializable, as is SpecInfo, so a goods line with its spec list can go into an Intent
         * or Bundle even though the enclosing classes are not Serializable.
         */
        public static class GoodsListBean implements Serializable {
            private String id;
            private String title;
            private String prices;
            private String lunch_box;
            private String img_url;
            private List<SpecInfo> goods_spec;
            /**
             * num is the quantity the line holds. spec and specId stay null after the
             * CatAndGoodsInfo constructor until their setters run.
             */
            private int num;
            private String spec;
            private String specId;

            public GoodsListBean() {
            }

            /**
             * Copies every field. goods_spec becomes a new list, but its SpecInfo objects are
             * shared, so setChoice on the copy also changes the source. goods.goods_spec must not
             * be null, because ArrayList's copy constructor throws on null.
             */
            public GoodsListBean(GoodsListBean goods) {
                this.id = goods.id;
                this.title = goods.title;
                this.prices = goods.prices;
                this.lunch_box = goods.lunch_box;
                this.img_url = goods.img_url;
                this.goods_spec = new ArrayList<>(goods.goods_spec);
                this.num = goods.num;
                this.spec = goods.spec;
                this.specId = goods.specId;
            }

            /**
             * Builds a line from a CatAndGoodsInfo item with the same shallow list copy and the
             * same non-null goods_spec rule. spec and specId are left null, so this line equals
             * any other line of the same id that has no spec chosen.
             */
            public GoodsListBean(CatAndGoodsInfo goods) {
                this.id = goods.getId();
                this.title = goods.getTitle();
                this.prices = goods.getPrices();
                this.lunch_box = goods.getLunch_box();
                this.img_url = goods.getImg_url();
                this.goods_spec = new ArrayList<>(goods.getGoods_spec());
                this.num = goods.getNum();
            }

            // The cart finds a line by goods id and chosen spec id (ShoppingCart.indexOf).
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof GoodsListBean)) return false;
                GoodsListBean other = (GoodsListBean) o;
                // Quantity, title and price play no part, so lines that differ only in num still
                // match. Two null specIds count as the same.
                return same(id, other.id) && same(specId, other.specId);
            }

            /**
             * Built from the same two fields as equals, so equal lines hash alike. For example, id
             * "a" (hash 97) with a null specId gives 97 * 31 + 0 = 3007.
             */
            @Override
            public int hashCode() {
                return (id == null ? 0 : id.hashCode()) * 31 + (specId == null ? 0 : specId.hashCode());
            }

            /**
             * Null-tolerant comparison: two nulls are equal, and a null never equals a value.
             */
            private static boolean same(String a, String b) {
                return a == null ? b == null : a.equals(b);
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrices() {
                return prices;
            }

            public void setPrices(String prices) {
                this.prices = prices;
            }

            public String getLunch_box() {
                return lunch_box;
            }

            public String getImg_url() {
                return img_url;
            }

            public List<SpecInfo> getGoods_spec() {
                return goods_spec;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public String getSpecId() {
                return specId;
            }

            public void setSpecId(String specId) {
                this.specId = specId;
            }

            /**
             * One selectable option of a goods item, with its price and old price. choice is its
             * only mutable field, and shallow copies of a goods line share it.
             */
            public static class SpecInfo implements Serializable {
                private String id;
                private String title;
                private String prices;
                private String old_prices;
                private boolean choice;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPrices() {
                    return prices;
                }

                public String getOld_prices() {
                    return old_prices;
                }

                public boolean isChoice() {
                    return choice;
                }

                public void setChoice(boolean choice) {
                    this.choice = choice;
                }
            }
        }
    }
}
