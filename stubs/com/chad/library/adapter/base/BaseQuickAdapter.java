// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library.adapter.base.BaseQuickAdapter),
// which Maven Central does not serve: a RecyclerView adapter that inflates one row layout, binds each
// item through convert(helper, item), keeps header views above the rows and an optional empty view,
// and reports item and child clicks with the item's position in the data. Only the members the app
// calls, written from their calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * The stub has only the header and empty view types; unlike the library, it has no footer view
     * and no loading row for load-more.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnabled;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    /** Binds one item to its row. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** The item at this data position, or null when out of range. */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        // The library's setNewData also resets its load-more state; this stub changes only the
        // data.
        notifyDataSetChanged();
    }

    /** notifyItemChanged for a data position (shifted past the header). */
    public final void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showsEmptyView() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    /** Adds a view at the end of the header, which sits above the first row. */
    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int index = mHeaderLayout.getChildCount();
        mHeaderLayout.addView(header, index);
        if (mHeaderLayout.getChildCount() == 1) {
            if (showsEmptyView()) {
                notifyDataSetChanged();
            } else {
                notifyItemInserted(0);
            }
        }
        return index;
    }

    /** Shown in place of the rows while the data is empty. */
    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                params.width = lp.width;
                params.height = lp.height;
            }
            mEmptyLayout.setLayoutParams(params);
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count never includes a footer or a loading row, since the stub has neither.
        if (showsEmptyView()) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        return getDefItemViewType(position - headers);
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == HEADER_VIEW) {
            holder = createBaseViewHolder(detach(mHeaderLayout));
        } else if (viewType == EMPTY_VIEW) {
            holder = createBaseViewHolder(detach(mEmptyLayout));
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            bindViewClickListener(holder);
        }
        holder.adapter = this;
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    private void bindViewClickListener(final K holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getLayoutPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getLayoutPosition();
            return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemLongClickListener.onItemLongClick(this, v, position - getHeaderLayoutCount());
        });
    }

    /** Makes the holder type named by the subclass's K (a BaseViewHolder subclass with a (View) constructor). */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                    Constructor<?> ctor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                    ctor.setAccessible(true);
                    return (K) ctor.newInstance(this, view);
                }
                Constructor<?> ctor = holderClass.getDeclaredConstructor(View.class);
                ctor.setAccessible(true);
                return (K) ctor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> findHolderClass() {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                    if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class
                            && BaseViewHolder.class.isAssignableFrom((Class<?>) ((ParameterizedType) arg).getRawType())) {
                        return (Class<?>) ((ParameterizedType) arg).getRawType();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW) {
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
        // Binding the last row asks the listener for the next page, once the layout pass is over.
        if (mLoadMoreEnabled && mRequestLoadMoreListener != null && position == getItemCount() - 1) {
            // Unlike the library, which shows a loading row and does not ask again until loading
            // is marked complete, the stub keeps no loading state, so every rebind of the last row
            // calls the listener again.
            final RequestLoadMoreListener listener = mRequestLoadMoreListener;
            if (mRecyclerView != null) {
                mRecyclerView.post(listener::onLoadMoreRequested);
            } else {
                listener.onLoadMoreRequested();
            }
        }
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnabled = true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
