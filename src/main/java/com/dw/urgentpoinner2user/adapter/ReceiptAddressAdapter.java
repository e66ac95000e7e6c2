/*
 * Shows address entries in a RecyclerArrayAdapter, one row per AddressInfo, and sends taps on each
 * row to one listener held by the adapter. OnCreateViewHolder builds a ViewHolder for the row
 * layout. setData fills the name, phone, area and door text and the default check box, and
 * registers the holder as click handler for each tappable view. onClick then maps the tapped
 * view's id to one of the four listener callbacks. The listener is read only at click time, so it
 * can be set before or after rows are bound.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.AddressInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ReceiptAddressAdapter extends RecyclerArrayAdapter<AddressInfo> {
    private Context mContext;
    /**
     * Set through setOnShoppingAddressHandleListener and shared by all rows; while it is null,
     * every tap on a row is ignored.
     */
    private OnReceiptAddressHandleListener handleListener;
    /**
     * Callbacks for a row: onClick for the name, phone, area or door text, onEdit and onRemove for
     * their buttons, and onDefault for the check box.
     */
    public interface OnReceiptAddressHandleListener {

        void onEdit(AddressInfo info);
        void onDefault(boolean ischecke,AddressInfo info);
        void onRemove(AddressInfo info);
        void onClick(AddressInfo info);
    }
    public ReceiptAddressAdapter(Context context) {
        super(context);
       mContext=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }
    /**
     * Row holder that is its own click listener, so every tappable view of a row reports to the
     * same onClick.
     */
    public class ViewHolder extends BaseViewHolder<AddressInfo> implements View.OnClickListener {
        private TextView txt_name;
        private TextView txt_phone;
        private TextView txt_area;
        private TextView txt_doorplate;
        private TextView txt_edit;
        private TextView txt_remove;
         private CheckBox check_default;
        /**
         * Row bound last; it is replaced on each setData, so a recycled holder reports its newest
         * entry.
         */
        private AddressInfo data;
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_receipt_address);
            txt_name=$(R.id.item_receiptAddress_txt_name);
            txt_phone=$(R.id.item_receiptAddress_txt_phone);
            txt_area=$(R.id.item_receiptAddress_txt_area);
            txt_doorplate=$(R.id.item_receiptAddress_txt_door);
            txt_edit=$(R.id.item_receiptAddress_txt_edit);
            txt_remove=$(R.id.item_receiptAddress_txt_remove);
            check_default=$(R.id.item_receiptAddress_radio);

        }
        @Override
        public void setData(AddressInfo data) {
           this.data=data;
            txt_edit.setOnClickListener(this);
            txt_remove.setOnClickListener(this);
            check_default.setOnClickListener(this);
            txt_area.setOnClickListener(this);
            txt_doorplate.setOnClickListener(this);
            txt_phone.setOnClickListener(this);
            txt_name.setOnClickListener(this);
             txt_name.setText(data.getConsignee());
            // Address and door number are joined with no separator, so "Main St" and "12" show as
            // "Main St12".
            txt_doorplate.setText(data.getAddress()+""+data.getDoor_number());
            txt_phone.setText(data.getMobile());
            txt_area.setText(data.getProvince_name()+" "+data.getCity_name()+" "+data.getDistrict_name());
              // The box is ticked only when the default flag is the string "1"; any other value
              // leaves it unticked.
              check_default.setChecked(data.getDefaultX().equals("1")?true:false);
            // A default row's box is disabled so it cannot be unticked from the list. The else
            // branch re-enables it because a holder recycled from a default row would otherwise
            // stay disabled.
            if(check_default.isChecked()){
                check_default.setFocusable(false);
                check_default.setClickable(false);
                check_default.setEnabled(false);
            }else
            {
                check_default.setFocusable(true);
                check_default.setClickable(true);
                check_default.setEnabled(true);
            }

        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_receiptAddress_txt_area:
                case R.id.item_receiptAddress_txt_door:
                case R.id.item_receiptAddress_txt_name:
                case R.id.item_receiptAddress_txt_phone:
                    if(handleListener!=null){
                        handleListener.onClick(data);
                    }
                    break;
                case R.id.item_receiptAddress_radio:
                    if(handleListener!=null){
                        // Passes the box state as read after the tap toggled it, so a tap on an
                        // unticked box reports true.
                        handleListener.onDefault(check_default.isChecked(),data);
                    }
                    break;
                case R.id.item_receiptAddress_txt_edit:
                    if(handleListener!=null){
                        handleListener.onEdit(data);
                    }
                    break;
                case R.id.item_receiptAddress_txt_remove:
                    if(handleListener!=null){
                        handleListener.onRemove(data);
                    }
                    break;
            }

        }
    }

    public void setOnShoppingAddressHandleListener(OnReceiptAddressHandleListener handleListener) {
        this.handleListener = handleListener;
    }

}
