/*
 * Builds the home screen. Four category tiles open FoodlistActivity with types 1 to 4, and a
 * request with the fixed arguments "1" and "100" fills a FoodlistAdapter, repeated on
 * pull-to-refresh. getknowledgelist shares a loading flag and the subscription with its callbacks,
 * which switch between the list with its end footer, an empty state and a failure state. While
 * resumed the fragment is registered on EventBus, so a matching event scrolls the page to the top.
 * Static helpers collect a food, compute the next local midnight, build a device string and show
 * banner images.
 */
package com.elredor.babydiet.view.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.elredor.babydiet.R;
import com.elredor.babydiet.adapter.FoodlistAdapter;
import com.elredor.babydiet.api.ApiRetrofit;
import com.elredor.babydiet.entity.Bannerentity;
import com.elredor.babydiet.entity.Codeentity;
import com.elredor.babydiet.entity.FirstEvent;
import com.elredor.babydiet.entity.Foodentity;
import com.elredor.babydiet.util.SharedUtil;
import com.elredor.babydiet.util.Showdiogfree;
import com.elredor.babydiet.util.ToastUtil;
import com.elredor.babydiet.view.main.activity.FooddetailsActivity;
import com.elredor.babydiet.view.main.activity.FoodlistActivity;
import com.elredor.babydiet.wight.CenterCropRoundCornerTransform;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends Fragment {
    private RecyclerView rlknowledge;
    private FoodlistAdapter foodAdapter;
    private RefreshLayout refreshLayout;
    private int page = 1;
    boolean loading = false;
    private Subscription subscription;
    private ProgressBar bufferid;
    private TextView tv_no_date;
    private ImageView icon_novisitor;
    private NestedScrollView myscroll;
    private TextView nomoredate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        tv_no_date = view.findViewById(R.id.tv_no_date);
        icon_novisitor = view.findViewById(R.id.image_no_visitor);
        bufferid = view.findViewById(R.id.bufferid);
        nomoredate= view.findViewById(R.id.nomoredate);
        myscroll= view.findViewById(R.id.myscroll);
        rlknowledge = view.findViewById(R.id.rlknowledge);
        rlknowledge.setLayoutManager(new LinearLayoutManager(getContext()));
        foodAdapter = new FoodlistAdapter(getContext());
        rlknowledge.setAdapter(foodAdapter);
        foodAdapter.setOnItemClickListener(new FoodlistAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, String id) {
                Log.d("print", getClass().getSimpleName() + ">>>>------------->" + id);
                Intent intent = new Intent(getContext(), FooddetailsActivity.class);
                intent.putExtra("rbid", id);
                startActivity(intent);
            }

            @Override
            public void onClickCheckBox(int position, String id, boolean isCheck) {
                Log.d("print",getClass().getSimpleName()+">>>>------------->"+id+isCheck);
                // Same collect flow as the list screen: a login dialog when no user ID is stored,
                // otherwise one doCollect call for this food whatever the check state.
                if (SharedUtil.getString("userID")==null){
                    new Showdiogfree().showdialoglogin(getContext());
                }else {
                    if (isCheck) {
                        doCollect(getContext(),id);
                    } else {
                        doCollect(getContext(),id);
                    }
                }
            }
        });
        init(view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setHeaderMaxDragRate(1.5f);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh repeats the same request; the reply replaces the data rather than
                // appending, so no page reset is needed.
                getknowledgelist();
            }
        });
        // The first load starts in onCreateView, so each recreated view asks again; since loading
        // starts false, this call always assigns subscription.
        getknowledgelist();
        return view;
    }

    /*类型列表*/
    public void init(View view) {
        // The four tiles differ only in the type string, from 1 to 4, sent under the key type.
        view.findViewById(R.id.checkboxly1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FoodlistActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.checkboxly2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FoodlistActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.checkboxly3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FoodlistActivity.class);
                intent.putExtra("type","3");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.checkboxly4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FoodlistActivity.class);
                intent.putExtra("type","4");
                startActivity(intent);
            }
        });
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void getknowledgelist() {
        // The flag drops a refresh that arrives while a request is still pending; the callbacks
        // clear it on completion or on error.
        if (loading) return;
        loading = true;
        // The arguments are fixed strings, so each call fetches the same list.
        subscription = ApiRetrofit.getInstance().getApiService().getArticleList("1", "100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Foodentity>() {
                    @Override
                    public void onCompleted() {
                        loading =false;
                        page++;
                        refreshLayout.finishRefresh();
                        // The progress bar is hidden on both completion and error, so it shows
                        // only until the first load ends.
                        bufferid.setVisibility(View.GONE);
                    }
                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                        loading =false;
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Failure hides the list and its end footer, shows the failure image and
                        // asks the user to pull down to retry; the list is hidden even if an
                        // earlier load filled it.
                        icon_novisitor.setImageResource(R.drawable.icon_refreshfailed);
                        icon_novisitor.setVisibility(View.VISIBLE);
                        tv_no_date.setText("网络故障，请检查网络后下拉刷新");
                        tv_no_date.setVisibility(View.VISIBLE);
                        bufferid.setVisibility(View.GONE);
                        rlknowledge.setVisibility(View.GONE);
                        nomoredate.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Foodentity foodentity) {
                        System.out.println(foodentity.toString());
                        Log.d("print", getClass().getSimpleName() + ">>>>-----食谱数据-------->" + foodentity.getInfo().toString());
                        if (foodentity.getCode() == 1) {
                            tv_no_date.setVisibility(View.GONE);
                            icon_novisitor.setVisibility(View.GONE);
                            rlknowledge.setVisibility(View.VISIBLE);
                            // setDatas replaces the adapter contents, so a refresh shows the new
                            // list rather than a doubled one; the nomoredate footer shows below it
                            // since nothing more is loaded.
                            foodAdapter.setDatas(foodentity.getInfo());
                            nomoredate.setVisibility(View.VISIBLE);
                        } else {
                            // Any code other than 1 is shown as the empty state, hiding list and
                            // footer.
                            icon_novisitor.setImageResource(R.drawable.icon_novisitor);
                            icon_novisitor.setVisibility(View.VISIBLE);
                            tv_no_date.setText("暂无数据");
                            tv_no_date.setVisibility(View.VISIBLE);
                            rlknowledge.setVisibility(View.GONE);
                            nomoredate.setVisibility(View.GONE);
                        }
                    }
                });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event){
        // Only events whose message is HomeFragment scroll up; other events on the bus are
        // ignored. Delivery is on the main thread because scrollTo touches the view.
        if(event.getMsg().equals("HomeFragment")){
            myscroll.scrollTo(0,0);//滚动到顶部
        }
    }
    /*关注和取消*/
    public static void doCollect(Context context,String foodid) {
        // Works as the list screen's doCollect does: posts the stored user ID and the food id,
        // toasts the server message and only prints errors.
        ApiRetrofit.getInstance().getApiService().
                doCollect(SharedUtil.getString("userID"),foodid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Codeentity>() {
                    @Override
                    public void onCompleted() {
                        System.out.println("xx");
                    }
                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                    }
                    @Override
                    public void onNext(Codeentity codeentity) {
                        System.out.println(codeentity.toString());
                        ToastUtil.showTextToast(context,codeentity.getMsg());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        //订阅事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //注销事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // subscription is set once onCreateView has run; unsubscribing keeps a pending reply from
        // updating the views of a destroyed fragment.
        subscription.unsubscribe();
    }

    /**
     * 明天的零点的毫秒数
     */
    public static long gettimelong(){
        // 今天 24:00:00 总毫秒数
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so hour 24 rolls into the next day: at 15:30:12.345,
        // with the minute, second and millisecond reset, the result is the following day's
        // 00:00:00.000 in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    //唯一标识
    public static String getPseudoUniqueID() {
        // The stored string is followed by one digit per Build field, thirteen in all, each the
        // field's length mod 10, so a 12-character field adds 2. If getString returns null,
        // concatenation makes the result start with the text null.
        String id = SharedUtil.getString("android_id");
        id += Build.BOARD.length() % 10;
        id += Build.BRAND.length() % 10;
        id += Build.CPU_ABI.length() % 10;
        id += Build.DEVICE.length() % 10;
        id += Build.DISPLAY.length() % 10;
        id += Build.HOST.length() % 10;
        id += Build.ID.length() % 10;
        id += Build.MANUFACTURER.length() % 10;
        id += Build.MODEL.length() % 10;
        id += Build.PRODUCT.length() % 10;
        id += Build.TAGS.length() % 10;
        id += Build.TYPE.length() % 10;
        id += Build.USER.length() % 10;
        return id;
    }
    //加载网络图片，圆角显示
    public static class NetworkImageHolderView implements Holder<Bannerentity.DataBean> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
        @Override
        public void UpdateUI(Context context, final int position, Bannerentity.DataBean data) {
            RequestOptions options = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(20));
            Glide.with(context).load(data.getLink()).apply(options).into(imageView);
        }
    }
}
