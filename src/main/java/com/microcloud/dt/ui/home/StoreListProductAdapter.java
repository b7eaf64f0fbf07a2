/*
 * Shows a list of goods in a RecyclerView through data-bound rows. Each view holder keeps its row
 * binding, which gets the shared DataBindingComponent and click callback when it is created.
 * Binding a position only swaps the goods. replace swaps the whole list and redraws every row.
 */
package com.microcloud.dt.ui.home;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dranerio.gsfdc.databinding.StoreListStoreProductItemBinding;
import com.microcloud.dt.vo.StoreList;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a store's goods, one store_list_store_product_item row each; a click on a row hands its
 * goods to the callback.
 */
public class StoreListProductAdapter extends RecyclerView.Adapter<StoreListProductAdapter.ViewHolder> {

    private final DataBindingComponent dataBindingComponent;

    private final OnClickListener callBack;

    private List<StoreList.Goods> items = new ArrayList<>();

    public StoreListProductAdapter(DataBindingComponent dataBindingComponent, OnClickListener callBack) {
        this.dataBindingComponent = dataBindingComponent;
        this.callBack = callBack;
    }

    public void replace(List<StoreList.Goods> items) {
        // The list is kept as given, not copied, and must not be null, since getItemCount reads
        // its size.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StoreListStoreProductItemBinding binding = StoreListStoreProductItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false, dataBindingComponent);
        // Set once per holder, since every row shares the callback.
        binding.setCallBack(callBack);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setGoods(items.get(position));
        // Runs the pending bindings now, so a recycled row shows its new goods before it is drawn
        // rather than a frame later.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnClickListener {
        void onClick(StoreList.Goods goods);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final StoreListStoreProductItemBinding binding;

        ViewHolder(StoreListStoreProductItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
