/*
 * Lists nearby places, each with a title, a detail line and a check mark. It sits on a load-more
 * base adapter that owns the data list and calls the Super create and bind hooks. Each item's
 * isSelect flag controls its check mark. Tapping a row makes it the only selected place, redraws
 * the list, and passes the place's coordinates, position, title and snippet to the listener.
 */
package com.midelin.healthcontrol.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dreamwork.bm.loadmorelib.LoadMoreAdapter;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.PoiItemModel;

public class VicinalLocationAdapter extends LoadMoreAdapter<PoiItemModel> {

    private OnItemClickLitener onItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    /**
     * Holds the views of one item_vicinal_location row: rl_item is the clickable area and
     * img_select is the check mark.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_item;
        private ImageView img_select;
        private TextView tv_title;
        private TextView tv_details;
        public ViewHolder(View view) {
            super(view);
            rl_item= view.findViewById(R.id.ll_locaiton);
            tv_title= view.findViewById(R.id.tv_title);
            tv_details= view.findViewById(R.id.tv_details);
            img_select= view.findViewById(R.id.img_select);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderSuper(ViewGroup parent, int viewType) {
        View view= View.inflate(parent.getContext(),R.layout.item_vicinal_location,null);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolderSuper(RecyclerView.ViewHolder holder, final int position) {
        // The base class bind runs first, and any holder that is not this ViewHolder gets nothing
        // more from this method.
        super.onBindViewHolderSuper(holder, position);
        if (holder instanceof ViewHolder){
            // GONE rather than INVISIBLE removes the check mark from the layout when the place is
            // not selected.
            if(!getDataList().get(position).isSelect){
                ((ViewHolder) holder).img_select.setVisibility(View.GONE);
            }else{
                ((ViewHolder) holder).img_select.setVisibility(View.VISIBLE);
            }
            ((ViewHolder) holder).tv_title.setText(getDataList().get(position).title);
            ((ViewHolder) holder).tv_details.setText(getDataList().get(position).snippet);
            ((ViewHolder) holder).rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection only changes when a listener is registered; with none set, a tap
                    // does nothing at all.
                    if(onItemClickLitener!=null){
                        selected(position);
                        onItemClickLitener.onItemClick(getDataList().get(position).lat,getDataList().get(position).lng,position,getDataList().get(position).title,getDataList().get(position).snippet);
                    }
                }
            });
        }
    }

    /**
     * Clears every flag and sets the one at position inside the same loop, so once it finishes
     * exactly that entry is selected. An empty list runs no pass, so nothing gets set.
     */
    private void selected(int position){
        for (int i = 0; i < getDataList().size(); i++) {
            getDataList().get(i).isSelect=false;
            getDataList().get(position).isSelect=true;
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickLitener{
        /**
         * add receives the item's snippet text.
         */
        void onItemClick(double lat,double lng,int position,String title,String add);
    }

}
