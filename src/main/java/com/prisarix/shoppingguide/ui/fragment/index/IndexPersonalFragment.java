/*
 * Shows the user's personal page: a fragment that inflates its layout, binds its views through
 * ButterKnife and hands every user action to a PersonalPresenter. Clicks on twelve rows are routed
 * by view id to presenter calls, while the presenter reads the views it needs back through the
 * PersonalView getters. Data loads only once the listeners are attached and the page is visible to
 * the user. Page start and end are reported to Baidu statistics as visibility changes. The view
 * fields are valid only between ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView.
 */
package com.prisarix.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.prisarix.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.prisarix.shoppingguide.ui.fragment.contract.PersonalView;
import com.prisarix.shoppingguide.ui.fragment.base.BaseFragment;
import com.prisarix.shoppingguide.util.stat.FragmentStatUtil;

/**
 * 功能说明：我的
 */
public class IndexPersonalFragment
    extends BaseFragment
    implements View.OnClickListener,PersonalView {
  /**
   * Created in initPresenter and used by loadData and onClick. Both call it without a null check,
   * so initPresenter must have run before either of them.
   */
  private PersonalPresenter presenter;

  /**
   * Stores the given tag under the key "tag" in the argument bundle, so the tag stays with the
   * fragment when it is recreated from its arguments.
   */
  public static IndexPersonalFragment newInstance(String tag) {
    Bundle b = new Bundle();
    b.putString("tag",tag);
    IndexPersonalFragment fragment = new IndexPersonalFragment();
    fragment.setArguments(b);
    return fragment;
  }


  @Override
  protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates with attachToRoot false, so the container supplies layout params but does not
    // receive the view here. The result goes into rootView, which is inherited from BaseFragment.
    rootView = inflater.inflate(R.layout.fragment_index_personal,container,false);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // ButterKnife.bind runs on whatever view the base class returns and fills the @Bind fields
    // below from it. It throws if any required id is missing from that view.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this,view);
    return  view;
  }

  @Override
  public void initPresenter() {
    presenter = new PersonalPresenterImpl(this);
  }

  @Override
  protected void setListeners() {
    linearToMyOrder.setOnClickListener(this);
    linearToMycar.setOnClickListener(this);
    linearToLogistics.setOnClickListener(this);
    linearToAfterSale.setOnClickListener(this);
    linearPersonalFoot.setOnClickListener(this);
    linearPersonalSuggestion.setOnClickListener(this);
    linearPersonalService.setOnClickListener(this);
    linearPersonalAboutUs.setOnClickListener(this);
    linearPersonalClearCache.setOnClickListener(this);
    linearPersonalShare.setOnClickListener(this);
    linearPersonalUpdateOld.setOnClickListener(this);
    linearPersonalUpdatePro.setOnClickListener(this);
    // isPrepared is set only after every listener is attached. loadData is then called at once, so
    // a fragment that is already visible loads now; if it is not yet visible, the guard in
    // loadData makes this call do nothing.
    isPrepared = true;
    loadData();
  }

  @Override
  protected void loadData() {
    // Both flags must be true. isVisibleToUser comes from the base class and isPrepared from
    // setListeners, so no data is requested for a hidden page or before the rows have listeners.
    if (this.isVisibleToUser && this.isPrepared) {
      FragmentStatUtil.onFragmentLoad(context);
      presenter.initData();
    }
  }

  @Override
  public void onClick(View v) {
    // Each id maps to a fixed numeric code that is passed unchanged to the presenter. The four
    // trade rows call goToTradePage with codes 30001 to 30004, and the four page rows call
    // goToPage with 20005 to 20008. The remaining four rows call their own presenter methods, and
    // an id with no case does nothing.
    switch (v.getId()) {
      case R.id.linear_to_myorder:
        presenter.goToTradePage(30002);
        break;
      case R.id.linear_to_mycar:
        presenter.goToTradePage(30001);
        break;
      case R.id.linear_to_logistics:
        presenter.goToTradePage(30003);
        break;
      case R.id.linear_to_after_sale:
        presenter.goToTradePage(30004);
        break;
      case R.id.linear_personal_foot:
        presenter.goToPage(20005);
        break;
      case R.id.linear_personal_suggestion:
        presenter.goToPage(20006);
        break;
      case R.id.linear_personal_service:
        presenter.goToPage(20007);
        break;
      case R.id.linear_personal_about_us:
          presenter.goToPage(20008);
        break;
      case R.id.linear_personal_clear_cache:
        presenter.clearCache();
        break;
      case R.id.linear_personal_share:
        presenter.share();
        break;
      case R.id.linear_personal_update_old:
        presenter.updateOld();
        break;
      case R.id.linear_personal_update_pro:
        presenter.updatePro();
        break;
    }
  }


  /**
   * These getters let the presenter reach individual views without knowing the layout. They return
   * null after onDestroyView, because unbind clears the fields.
   */
  @Override
  public ImageView getTopLogoView() {
    return imagePersonalTopLogo;
  }

  @Override
  public LinearLayout getUpdateOldView() {
    return linearPersonalUpdateOld;
  }

  @Override
  public LinearLayout getUpdateProView() {
    return linearPersonalUpdatePro;
  }

  @Override
  public LinearLayout getShareView() {
    return linearPersonalShare;
  }

  @Override
  public TextView getCacheSizeView() {
    return tvPersonalCacheSize;
  }


  @Override
  public TextView getVersionNameOldView() {
    return tvPersonalVersionNameOld;
  }

  @Override
  public TextView getVersionNameProView() {
    return tvPersonalVersionNamePro;
  }

  @Override
  public TextView getVersionNameRemindOldView() {
    return tvPersonalVersionNameRemindOld;
  }

  @Override
  public TextView getVersionNameRemindProView() {
    return tvPersonalVersionNameRemindPro;
  }

  @Override
  public TextView getVersionNameNotificationOldView() {
    return tvPersonalVersionNameNotificationOld;
  }

  @Override
  public TextView getVersionNameNotificationProView() {
    return tvPersonalVersionNameNotificationPro;
  }

  @Override
  public TextView getUpdateDownloadStatusView() {
    return tv_personal_app_update_download_status;
  }

  @Override
  public LinearLayout getDownloadStatusView() {
    return linearDownloadStatusPro;
  }

  @Override
  public LinearLayout getVersionNameProLayout() {
    return linearVersionNamePro;
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    // Reports the page under a fixed label. onInvisible passes the same label string to onPageEnd,
    // so the start and end calls refer to the same page.
    StatService.onPageStart(context.getApplicationContext(), "我的页面");
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    // onPageEnd is sent only if isVisibleToUser is still true when read here, after
    // super.onInvisible has returned.
    if (isVisibleToUser) {
      StatService.onPageEnd(context.getApplicationContext(), "我的页面");
    }
  }

  /**
   * Returns false only for the back key and true for every other code. The event argument is never
   * read, and because the method is static it needs no fragment instance.
   */
  public static boolean isNotBackKey(int keyCode,KeyEvent event){
    if (keyCode == KeyEvent.KEYCODE_BACK)
      return false;
    return true;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding after the base class teardown nulls the bound view fields through the generated
    // binder, so the fragment keeps no references to the destroyed view hierarchy.
    ButterKnife.unbind(this);
  }

  /**
   * Each field below is filled by the generated binder from the id in its annotation. The fields
   * are package-visible because that binder assigns them directly.
   */
  @Bind(R.id.image_personal_top_logo)
  ImageView imagePersonalTopLogo;
  @Bind(R.id.linear_to_myorder)
  LinearLayout linearToMyOrder;
  @Bind(R.id.linear_to_mycar)
  LinearLayout linearToMycar;
  @Bind(R.id.linear_to_logistics)
  LinearLayout linearToLogistics;
  @Bind(R.id.linear_to_after_sale)
  LinearLayout linearToAfterSale;
  @Bind(R.id.linear_personal_foot)
  LinearLayout linearPersonalFoot;
  @Bind(R.id.linear_personal_suggestion)
  LinearLayout linearPersonalSuggestion;
  @Bind(R.id.linear_personal_service)
  LinearLayout linearPersonalService;
  @Bind(R.id.linear_personal_about_us)
  LinearLayout linearPersonalAboutUs;
  @Bind(R.id.linear_personal_clear_cache)
  LinearLayout linearPersonalClearCache;
  @Bind(R.id.tv_personal_cache_size)
  TextView tvPersonalCacheSize;
  @Bind(R.id.linear_personal_share)
  LinearLayout linearPersonalShare;

  @Bind(R.id.linear_personal_update_old)
  LinearLayout linearPersonalUpdateOld;
  @Bind(R.id.linear_version_name_old)
  LinearLayout linearVersionNameOld;
  @Bind(R.id.tv_personal_version_name_remind_old)
  TextView tvPersonalVersionNameRemindOld;
  @Bind(R.id.tv_personal_version_name_old)
  TextView tvPersonalVersionNameOld;
  @Bind(R.id.tv_personal_version_name_notification_old)
  TextView tvPersonalVersionNameNotificationOld;


  @Bind(R.id.linear_personal_update_pro)
  LinearLayout linearPersonalUpdatePro;
  @Bind(R.id.linear_version_name_pro)
  LinearLayout linearVersionNamePro;
  @Bind(R.id.tv_personal_version_name_remind_pro)
  TextView tvPersonalVersionNameRemindPro;
  @Bind(R.id.tv_personal_version_name_pro)
  TextView tvPersonalVersionNamePro;
  @Bind(R.id.tv_personal_version_name_notification_pro)
  TextView tvPersonalVersionNameNotificationPro;
  @Bind(R.id.linear_download_status)
  LinearLayout linearDownloadStatusPro;
  @Bind(R.id.tv_personal_app_update_download_status)
  TextView tv_personal_app_update_download_status;
}
