/*
 * Lists product categories from ShopGuideDataControl as tappable text rows and keeps one chosen
 * category in that shared holder. getItemCount makes the first category the chosen one when none
 * is set, and onBindViewHolder colours the chosen row differently. A tap stores the tapped
 * category, redraws every row, then reports the category to the optional OnItemClickListener. The
 * selection lives in the data holder, not in the adapter, so other code reading it sees the same
 * choice.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ProductCategory;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShopGuideDataControl;
import com.galdenia.businesssjb.netbeans.ProductCategoryBean;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private ShopGuideDataControl dataControl;
    /**
     * Optional; when null, taps still change the selection but notify no one.
     */
    private CategoryAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{

        void onItemClickListener(ProductCategoryBean productCategoryBean);
    }

    public CategoryAdapter(ShopGuideDataControl dataControl) {
        this.dataControl = dataControl;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_guide_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final ProductCategoryBean bean = dataControl.getProductCategory().getDatalist().get(position);

        holder.textView.setText(bean.getCategoryName());

        // Calls equals on the chosen bean, so a selection must already exist; getItemCount sets
        // one whenever the list is non-empty.
        if (!dataControl.getTheChooseProductCategoryBean().equals(bean)) {
            holder.textView.setTextColor(Color.parseColor("#1f1a17"));
        } else {
            holder.textView.setTextColor(Color.parseColor("#0c92cf"));
        }

        // The listener is a dynamic proxy. Each call on it first saves this row's bean as the
        // selection and refreshes all rows, then forwards the same method and arguments to a plain
        // listener that calls the outside callback.
        holder.textView.setOnClickListener((View.OnClickListener) Proxy.newProxyInstance(View.OnClickListener.class.getClassLoader(), new Class[]{View.OnClickListener.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

                dataControl.setTheChooseProductCategoryBean(bean);
                // A full refresh is needed so that the previously chosen row goes back to its
                // normal colour.
                notifyDataSetChanged();

                return method.invoke(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener!=null) {
                            onItemClickListener.onItemClickListener(bean);
                        }
                    }
                },args);
            }
        }));

    }

    @Override
    public int getItemCount() {
        ProductCategory productCategory = dataControl.getProductCategory();
        List<ProductCategoryBean> item = productCategory == null ? null : productCategory.getDatalist();

        if (item != null && !item.isEmpty()) {
            // Side effect of a count query: the first category becomes the default selection. With
            // five categories and nothing chosen, item 0 becomes chosen and 5 is returned.
            if (dataControl.getTheChooseProductCategoryBean() == null) {
                dataControl.setTheChooseProductCategoryBean(item.get(0));
            }
        }
        return item == null ? 0 : item.size();
    }

    /**
     * Holds the row's text view, looked up once for each inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.dataview);
        }
    }
}
