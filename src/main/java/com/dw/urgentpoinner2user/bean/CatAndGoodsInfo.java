/*
 * Flattens a store's categories and goods into one row type, so one list can show both. Each
 * constructor copies values from its source bean, and num is the only value that can change
 * afterwards.
 */
package com.dw.urgentpoinner2user.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// One row of the store menu: a category header (prices null, no specs) or a goods item.
public class CatAndGoodsInfo implements Serializable {
    private String id;
    private String title;
    private String prices;
    private String img_url;
    private String lunch_box;
    private List<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> goods_spec;
    private int num;

    public CatAndGoodsInfo(StoreDetailsInfo.CatListBean cat) {
        this.id = cat.getId();
        this.title = cat.getTitle();
        // Category rows get an empty spec list, so code can iterate over specs on any row without
        // a null check.
        this.goods_spec = new ArrayList<>();
    }

    public CatAndGoodsInfo(StoreDetailsInfo.CatListBean.GoodsListBean goods) {
        this.id = goods.getId();
        this.title = goods.getTitle();
        this.prices = goods.getPrices();
        this.img_url = goods.getImg_url();
        this.lunch_box = goods.getLunch_box();
        this.goods_spec = goods.getGoods_spec();
        // Starts from the source's count; setNum changes this row only, because num is a copied
        // int.
        this.num = goods.getNum();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrices() {
        return prices;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLunch_box() {
        return lunch_box;
    }

    public List<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> getGoods_spec() {
        return goods_spec;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
