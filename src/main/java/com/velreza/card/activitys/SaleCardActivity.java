/*
 * Sells prepaid cards. Tabs built from the application's menu list pick a card type. Each tab
 * selection loads that type's cards from the API, and picking a card resets the form and opens a
 * face-value dialog loaded for it. A chosen face is priced in one of three models: a fixed rate
 * and amount from the server, a user-entered rate inside an allowed range, or a user-entered face
 * value priced by tiered ranges. Codes are entered singly or as batch text that is reformatted as
 * it is typed, and submit runs checks, then a confirmation dialog calls toCommit. Shared fields
 * such as mCardId, faceId, faceBean, currentFaceValue, cardDigit and currentCommitStatus carry
 * state between these steps.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.bean.CardBean;
import com.velreza.card.bean.FaceBean;
import com.velreza.card.bean.MenuBean;
import com.velreza.card.bean.RateRangeBean;
import com.velreza.card.bean.UserBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.utils.ClickUtils;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.GlideUtils;
import com.velreza.card.utils.LogUtil;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.utils.StringUtil;
import com.velreza.card.utils.ToastUtil;
import com.velreza.card.view.BatchExampleDialog;
import com.velreza.card.view.ChooseCardDialog;
import com.velreza.card.view.ChooseFaceDialog;
import com.velreza.card.view.CommitDialog;
import com.velreza.card.view.CustomFaceDialog;
import com.velreza.card.view.CustomerDialog;
import com.velreza.card.view.QuotaDescribeDialog;
import com.velreza.card.view.TitleBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销卡
 */
public class SaleCardActivity extends BaseActivity {
    private TitleBar titleBar;
    private LinearLayout ll_wx_customer;
    private TabLayout tabLayout;
    /**
     * Menu id of the current tab; -1 until an intent extra or the first menu entry sets it.
     */
    private int selectedTypeId = -1;
    private TextView tv_card_name;
    private List<MenuBean> menuList;
    private ImageView iv_card_icon;
    private TextView tv_card_face;
    private TextView tv_card_discount;
    private TextView tv_recycle_face;
    /**
     * Id of the card on screen; -1 means none yet. setCardView sets it before fetching faces, and
     * fetchFaceList and toCommit send it.
     */
    private int mCardId = -1;
    private RelativeLayout rl_single;
    private TextView tv_single;
    private View v_line_single;
    private RelativeLayout rl_batch;
    private TextView tv_batch;
    private View v_line_batch;
    private UserBean userInfo;
    /**
     * Id of the chosen face; -1 means none, which blocks submit. setDisCount sets it and clearFace
     * resets it.
     */
    private int faceId = -1;
    private List<CardBean> cardList = new ArrayList<>();
    /**
     * Only the first card-list response honours the card id from the intent; later responses show
     * the first card of the list.
     */
    private boolean isInitializing = true; // 标记是否为初始化加载
    private ChooseFaceDialog chooseFaceDialog;
    private CustomerDialog customerDialog;
    private ChooseCardDialog chooseCardDialog;
    private CustomFaceDialog customFaceDialog;
    private CommitDialog commitDialog;
    /**
     * Copied from the shown card's isMaintain flag; when true, submit stops with a maintenance
     * toast.
     */
    private boolean isMaintain = false;
    private BatchExampleDialog batchExampleDialog;
    /**
     * True when the card's submitType has no "2" entry, which hides the batch tab.
     */
    private boolean isSingle;
    private LinearLayout ll_single;
    private EditText et_batch;
    /**
     * Face picked last in the face dialog; its rateModel decides how processFaceValue and toCommit
     * read the user's entry.
     */
    private FaceBean faceBean;
    /**
     * Tiers filled by initRateCalculator for the custom face-value model and searched by
     * getScaledRate and getOriginalRate.
     */
    private final List<RateRangeBean> rateRanges = new ArrayList<>();
    /**
     * Bounds of the custom face value over all tiers; processFaceValue rejects integers outside
     * them.
     */
    int globalMin = Integer.MAX_VALUE; // 当前范围的最小值
    int globalMax = Integer.MIN_VALUE; // 当前范围的最大值
    /**
     * Bounds of the user-entered rate in the range model, set by parseFeeRange.
     */
    float rateMin = Float.MAX_VALUE; // 当前范围的最小值
    float rateMax = Float.MIN_VALUE; // 当前范围的最大值
    /**
     * Face value last priced by calculation; used in the verification limit on submit and sent as
     * the custom face value.
     */
    private String currentFaceValue;
    private String currentCustomRate;
    /**
     * Together with secretDigit, the lengths used to split batch text into code pairs; both at 0
     * turns batch formatting off.
     */
    private int cardDigit = 0; // 卡号位数
    private int secretDigit = 0; // 卡密位数
    private boolean isHaveNumber;
    private TextView tv_submit;
    private EditText et_number;
    private EditText et_password;
    /**
     * 0 for single entry, 1 for batch; it picks the input builder and the pack type in toCommit.
     */
    private int currentCommitStatus = 0;
    private TextView tv_use_quota;
    private QuotaDescribeDialog quotaDescribeDialog;
    private ImageView iv_hint;
    private TextView tv_flow;
    private TextView tv_example;
    private LinearLayout ll_number;
    private TextView tv_tip;
    /**
     * Intent extras default to -1 when absent. initData adds the tabs before setupTabListener
     * attaches its listener, so creating tabs starts no load; checkInitialSelection then picks the
     * tab and loads its cards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取传递的参数
        selectedTypeId = getIntent().getIntExtra("bundle_sale_card_type_page", -1);
        mCardId = getIntent().getIntExtra("bundle_sale_card_card_page", -1);
        LogUtil.d("SaleCardActivity", "mTypeId:" + selectedTypeId + "mCardId:" + mCardId);
        // 初始化数据和UI组件
        initData();
        // 设置TabLayout监听器
        setupTabListener();
        // 检查是否需要加载特定商品
        checkInitialSelection();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_sale_card;
    }

    @Override
    protected void findViews() {
        titleBar = $(R.id.titleBar);
        ll_wx_customer = $(R.id.ll_wx_customer);
        tabLayout = $(R.id.tabLayout);
        tv_card_name = $(R.id.tv_card_name);
        iv_card_icon = $(R.id.iv_card_icon);
        tv_card_face = $(R.id.tv_card_face);
        tv_card_discount = $(R.id.tv_card_discount);
        tv_recycle_face = $(R.id.tv_recycle_face);
        rl_single = $(R.id.rl_single);
        tv_single = $(R.id.tv_single);
        v_line_single = $(R.id.v_line_single);
        rl_batch = $(R.id.rl_batch);
        tv_batch = $(R.id.tv_batch);
        v_line_batch = $(R.id.v_line_batch);
        ll_single = $(R.id.ll_single);
        et_batch = $(R.id.et_batch);
        tv_tip = $(R.id.tv_tip);
        ll_number = $(R.id.ll_number);
        tv_submit = $(R.id.tv_submit);
        et_number = $(R.id.et_number);
        et_password = $(R.id.et_password);
        tv_use_quota = $(R.id.tv_use_quota);
        iv_hint = $(R.id.iv_hint);
        tv_flow = $(R.id.tv_flow);
        tv_example = $(R.id.tv_example);
        customerDialog = new CustomerDialog(mContext);
        quotaDescribeDialog = new QuotaDescribeDialog(mContext);
        // Picking the same fixed-rate face again changes nothing; any other pick, including the
        // same face under the range or custom model, runs setDisCount so the entry dialog opens
        // again.
        chooseFaceDialog = new ChooseFaceDialog(mContext, isMaintain,new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List list, View view, int position, long id) {
                chooseFaceDialog.dismiss();
                faceBean = (FaceBean) list.get(position);
                if(faceBean.fvId == faceId && faceBean.rateModel.equals("rate")){
                    return;
                }
                setDisCount();
            }
        });
        // Reselecting the card on screen keeps its face and typed codes; a different card goes
        // through setCardView, which clears them.
        chooseCardDialog = new ChooseCardDialog(mContext, new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List list, View view, int position, long id) {
                chooseCardDialog.dismiss();
                CardBean cardBean = (CardBean) list.get(position);
                if(cardBean.id == mCardId){
                    return;
                }
                setCardView(cardBean);
            }
        });
        // Confirm prices the entry; cancel clears the face, so faceId returns to -1 and submit
        // asks for a face again.
        customFaceDialog = new CustomFaceDialog(mContext, true, new CustomFaceDialog.CustomConfirmListener() {
            @Override
            public void onConfirmListener(String amount) {
                processFaceValue(amount);
            }

            @Override
            public void onCancelListener() {
                clearFace();
            }
        });
        // Only confirming this dialog sends the order.
        commitDialog = new CommitDialog(mContext, new CommitDialog.CommitListener() {
            @Override
            public void onCommit() {
                toCommit();
            }

        });
        batchExampleDialog = new BatchExampleDialog(mContext);
    }

    @Override
    protected void setListeners() {
        // Tapping the number field only runs the login check; its result is not used here.
        et_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUserValidLogin();
            }
        });
        ll_wx_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the customer-service contact page in a browser.
                RouteUtil.toBrowser((BaseActivity) mContext, "https://work.weixin.qq.com/ca/YOUR_CONTACT_ID");
            }
        });
        titleBar.setTitleBarListener(new TitleBar.TitleBarListener() {
            @Override
            public void onLeftClick() {
                backActivity();
            }

            @Override
            public boolean onClickBack() {
                return false;
            }

            @Override
            public void onRightClick() {
                if (!customerDialog.isShowing()) {
                    customerDialog.show();
                }
            }
        });
        tv_card_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data is reset on each tap, so the dialog shows the list from the last
                // non-empty card load.
                chooseCardDialog.setData(cardList);
                if (!chooseCardDialog.isShowing()) {
                    chooseCardDialog.show();
                }
            }
        });
        tv_card_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The face list is fetched again on each tap, and the dialog opens only when the
                // response arrives.
                fetchFaceList();
            }
        });
        rl_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCommitStatus(true);
            }
        });
        rl_batch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCommitStatus(false);
            }
        });
        iv_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!quotaDescribeDialog.isShowing()) {
                    quotaDescribeDialog.show();
                }
            }
        });
        et_batch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // isFormatting and the listener removal below stop the setText call from
                // re-entering this method; with no digit counts the text stays as typed.
                if (isFormatting || (cardDigit == 0 && secretDigit == 0)) return;

                isFormatting = true;
                String text = s.toString();
                // validCharCount counts the non-blank characters before the cursor, so the cursor
                // can be put back after the same character once spaces and line breaks move.
                int cursorPos = et_batch.getSelectionStart();

                // 提取有效字符并统计光标前位置
                int validCharCount = text.substring(0, cursorPos)
                        .replaceAll("\\s", "")
                        .replaceAll("\n", "")
                        .length();

                // 分割卡号和卡密
                String cleaned = text.replaceAll("\\s", "").replaceAll("\n", "");
                StringBuilder formatted = new StringBuilder();
                // Example with cardDigit 4 and secretDigit 3: "1234567890" gives the groups
                // "1234567" and "890", written as "1234 567" and "890" on two lines. A group no
                // longer than cardDigit is left unsplit. With cardDigit 0 the card part is empty,
                // so each line starts with a space.
                int groupSize = cardDigit + secretDigit;

                for (int i = 0; i < cleaned.length(); i += groupSize) {
                    int end = Math.min(i + groupSize, cleaned.length());
                    String group = cleaned.substring(i, end);

                    // 分割卡号卡密并添加空格
                    if (group.length() > cardDigit) {
                        String card = group.substring(0, cardDigit);
                        String secret = group.substring(cardDigit);
                        formatted.append(card).append(" ").append(secret);
                    } else {
                        if (cardDigit > 0)  {
                            // 字段不足时跳过格式化
                            formatted.append(group);
                        }else {
                            formatted.append(group);
                        }
                    }

                    // 每组后加换行（除非是最后一组）
                    if (end < cleaned.length()) {
                        // A line break goes between groups but not after the last, so a partial
                        // group keeps growing on its own line.
                        formatted.append("\n");
                    }
                }

                // 计算新光标位置
                int newCursorPos = calculateNewCursorPosition(formatted.toString(), validCharCount);

                // 更新文本并设置光标
                et_batch.removeTextChangedListener(this);
                // The listener is removed around setText so writing the new text does not fire
                // this watcher again.
                et_batch.setText(formatted.toString());
                // newCursorPos maps validCharCount onto the formatted text.
                setCursorPosition(et_batch, newCursorPos);
                et_batch.addTextChangedListener(this);

                isFormatting = false;
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are dropped.
                if(ClickUtils.isFastClick(v)){
                    return;
                }
                if(!isUserValidLogin()){
                    return;
                }
                // Read here, as the user may have signed in after this screen opened.
                userInfo = DataUtils.getUserInfo(mContext);

                if(isMaintain){
                    ToastUtil.showToast(mContext,"当前处于维护状态");
                    return;
                }

                if(faceId == -1){
                    ToastUtil.showToast(mContext,"请选择面值");
                    return;
                }

                // Single entry needs a card number only when the card has a number field; a
                // password is needed either way.
                if(currentCommitStatus == 0){
                    if(isHaveNumber && StringUtil.isEmpty(et_number.getText().toString().trim())){
                        ToastUtil.showToast(mContext,"请输入卡号");
                        return;
                    }

                    if(StringUtil.isEmpty(et_password.getText().toString().trim())){
                        ToastUtil.showToast(mContext,"请输入卡密");
                        return;
                    }

                }else {
                    // Batch entry needs some non-blank text; its shape is checked later in
                    // toCommit.
                    if(StringUtil.isEmpty(et_batch.getText().toString().trim())){
                        ToastUtil.showToast(mContext,"请输入卡号/卡密");
                        return;
                    }
                }
                // An empty or "0" credentialLevel blocks submit.
                if(StringUtil.isEmpty(userInfo.credentialLevel) || userInfo.credentialLevel.equals("0")){
                    ToastUtil.showToast(mContext,"请先进行认证");
                    return;
                }
                // Example: face 1500 plus totalSettAmount 600 gives 2100, above 2000, so a level
                // "1" user is sent to advanced verification; a level other than "1" passes this
                // check.
                if(Integer.parseInt(currentFaceValue)+Float.parseFloat(userInfo.totalSettAmount) > 2000
                        && userInfo.credentialLevel.equals("1")){
                    ToastUtil.showToast(mContext,"请先进行高级认证");
                    return;
                }
                // Keeps the confirmation dialog from being shown twice.
                if (!commitDialog.isShowing()) {
                    commitDialog.show();
                }
            }
        });
        tv_flow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(mContext, SaleProcessActivity.class, null);
            }
        });
        tv_example.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!batchExampleDialog.isShowing()){
                    batchExampleDialog.show();
                }
            }
        });
    }

    /**
     * menuList comes from the application; when it is empty no tabs are made and
     * checkInitialSelection returns too, so nothing loads.
     */
    private void initData() {
        menuList = myApplication.getMenuList(); // 确保从Application获取
        if (menuList.isEmpty()) return;
        for (int i = 0; i < menuList.size(); i++) {
            // TabLayout selects the first tab added to an empty layout, and with no listener
            // attached yet that selection fetches nothing.
            tabLayout.addTab(tabLayout.newTab().setText(menuList.get(i).name));
        }
        // The quota is shown only for a signed-in user; otherwise userInfo stays null until submit
        // reads it.
        if (DataUtils.isLogin(mContext)) {
            userInfo = DataUtils.getUserInfo(mContext);
            tv_use_quota.setText("￥" + userInfo.sellCardQuota);
        }
    }

    private void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each newly selected tab reloads the cards for its menu id; reselecting the
                // current tab does nothing.
                int position = tab.getPosition();
                MenuBean selectedGoods = menuList.get(position);
                selectedTypeId = selectedGoods.id;
                fetchCardList(selectedTypeId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 可选实现
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 可选实现
            }
        });
    }

    private void checkInitialSelection() {
        if (menuList.isEmpty()) return;
        // 如果指定了要显示的mTypeId，切换到对应Tab
        if (selectedTypeId != -1) {
            // Finds the tab whose menu id matches the intent; if none matches, no tab is chosen
            // and no cards load.
            for (int i = 0; i < menuList.size(); i++) {
                MenuBean goods = menuList.get(i);
                if (goods.id == selectedTypeId) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        // Selecting a tab other than the first fires onTabSelected, which loads
                        // its cards.
                        tab.select();
                        int finalPosition = i;
                        // Posted so it runs after layout, when tab widths are known. It centres
                        // the tab: with a tab left of 600, layout width 1080 and tab width 200,
                        // scrollX is 600 - 440 = 160.
                        tabLayout.post(() -> {
                            if (tabLayout.getTabCount() > 0) {
                                // The first child of the TabLayout holds the tab views, in the
                                // same order as the tabs.
                                View tabView = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(finalPosition);
                                if (tabView != null) {
                                    int scrollX = tabView.getLeft() - (tabLayout.getWidth() - tabView.getWidth()) / 2;
                                    tabLayout.smoothScrollTo(scrollX, 0);
                                }
                            }
                        });
                    }
                    // 同时加载该商品的卡片
                    if (i == 0) {
                        // The first tab is already selected from when the tabs were added, so
                        // select() fires only a reselect and the load has to start here.
                        fetchCardList(selectedTypeId);
                    }
                    break;
                }
            }
        } else {
            // 默认加载第一个Tab的卡片
            selectedTypeId = menuList.get(0).id;
            // With no type in the intent the first menu entry is loaded directly, again because
            // its tab is already selected.
            fetchCardList(selectedTypeId);
        }
    }

    private void fetchCardList(int typeId) {
        mApi.getCardList(typeId, new ApiCallBack<List<CardBean>>() {
            @Override
            public void onSuccess(List<CardBean> cardBeans) {
                // An empty list is ignored, so the previous cards and card view stay on screen;
                // failures are ignored as well.
                if (cardBeans.isEmpty()) return;
                cardList = cardBeans;
                // The first response keeps the intent's card id, falling back to the first card;
                // showSelectedCard shows nothing if that id is not in the list.
                if (isInitializing) {
                    isInitializing = false;
                    // 如果有传入的卡片ID，则直接设置，否则设置第一张
                    if (mCardId == -1) {
                        mCardId = cardList.get(0).id;
                    }
                    showSelectedCard();
                } else {
                    // 非初始化加载，默认显示第一张卡片
                    setCardView(cardBeans.get(0));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * 显示选中的卡片
     */
    private void showSelectedCard() {
        // With no card id there is nothing to look up, so the view stays as it is.
        if (mCardId == -1 || cardList == null) return;

        // 在卡片列表中查找对应卡片
        for (CardBean card : cardList) {
            if (card.id == mCardId) {
                setCardView(card);
                break;
            }
        }
    }

    // 更新卡片视图的方法
    private void setCardView(CardBean card) {
        // mCardId is set first because fetchFaceList at the end of this method reads it.
        mCardId = card.id;
        isMaintain = card.isMaintain == 1;
        tv_card_name.setText(card.name);
        GlideUtils.showImageOptions(mContext, card.mimg, iv_card_icon);
        tv_tip.setText(card.tip);
        // Both branches switch to single entry, so a card change resets the mode; only the batch
        // tab's visibility differs.
        isSingle = checkCommitMode(card.submitType);
        if (isSingle) {
            rl_batch.setVisibility(View.GONE);
            changeCommitStatus(true);
        } else {
            rl_batch.setVisibility(View.VISIBLE);
            changeCommitStatus(true);
        }
        // carmine == 1 means the card has a number field as well as a password.
        isHaveNumber = card.carmine == 1;
        ll_number.setVisibility(isHaveNumber ? View.VISIBLE:View.GONE);
        // A null digit count becomes 0, and both at 0 turn batch formatting off.
        if (card.cardDigit != null) {
            cardDigit = card.cardDigit;
        } else {
            cardDigit = 0;
        }
        if (card.secretDigit != null) {
            secretDigit = card.secretDigit;
        } else {
            secretDigit = 0;
        }
        // Clearing the face and inputs before the face list loads means no face or codes carry
        // over from the previous card.
        clearFace();
        clearEdit();
        fetchFaceList();
    }


    // 检查是否仅支持单张提交（提交方式含"2"时支持批量）
    private boolean checkCommitMode(String submitType) {
        // Examples: "1,2" returns false, so batch is allowed; "1", an empty string or null returns
        // true.
        if (submitType == null || submitType.isEmpty()) return true;
        String[] modes = submitType.split(",");
        for (String mode : modes) {
            if ("2".equals(mode.trim())) {
                return false;
            }
        }
        return true;
    }

    //清除面值
    private void clearFace() {
        tv_card_face.setText("请选择");
        tv_card_face.setTextColor(mContext.getResources().getColor(R.color.color_40000000));
        tv_card_discount.setText("");
        tv_recycle_face.setText("");
        // faceId -1 is what blocks submit; currentFaceValue is left as is but is not read while no
        // face is chosen.
        faceId = -1;
    }

    private void clearEdit(){
        // Clearing et_batch runs its watcher on empty text, which formats to empty text.
        et_batch.setText("");
        et_number.setText("");
        et_password.setText("");
    }

    /**
     * 面值数据
     */
    private void fetchFaceList() {
        mApi.getFaceList(mCardId, new ApiCallBack<List<FaceBean>>() {
            @Override
            public void onSuccess(List<FaceBean> faces) {
                // Failures are ignored, so on an error the dialog does not open.
                chooseFaceDialog.setData(faces);
                if (!chooseFaceDialog.isShowing()) {
                    chooseFaceDialog.show();
                }
            }
            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * 设置面值、折扣、回收面值
     */
    private void setDisCount() {
        // faceId is set before any entry dialog opens, so cancelling that dialog goes through
        // clearFace and resets it.
        faceId = faceBean.fvId;
        switch (faceBean.rateModel) {
            // The fixed model shows the server's rate and amount as given.
            case "rate":
                calculation(faceBean.faceValue, faceBean.showRate, faceBean.showAmount);
                break;
            // Range model: the user types a rate, checked against the bounds parsed here.
            case "raterang":
                customFaceDialog.setTitle(false);
                parseFeeRange(faceBean.rate);
                if (!customFaceDialog.isShowing()) {
                    // Keeps the entry dialog from being shown twice.
                    customFaceDialog.show();
                }
                break;
            // Custom model: the user types a face value, priced by the tiers parsed here.
            case "customfacevalue":
                customFaceDialog.setTitle(true);
                initRateCalculator(faceBean.rate);
                if (!customFaceDialog.isShowing()) {
                    customFaceDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 计算服务费规则
     * @param rateJson
     */
    private void initRateCalculator(String rateJson) {
        // Expects a JSON array of objects with integer min and max and a string rate, for example
        // [{"min":100,"max":500,"rate":"0.81"},{"min":501,"max":1000,"rate":"0.83"}], which gives
        // globalMin 100 and globalMax 1000. The rate is parsed from its string to keep exact
        // decimals. Malformed JSON is rethrown as an unchecked exception.
        try {
            // Each face starts from its own ranges.
            rateRanges.clear();
            globalMin = Integer.MAX_VALUE;
            globalMax = Integer.MIN_VALUE;
            JSONArray jsonArray = new JSONArray(rateJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                int min = obj.getInt("min");
                int max = obj.getInt("max");
                BigDecimal rate = new BigDecimal(obj.getString("rate"));
                globalMin = Math.min(globalMin, min);
                globalMax = Math.max(globalMax, max);
                rateRanges.add(new RateRangeBean(min, max, rate));
            }
            customFaceDialog.setHintText("可输入整数面值"+globalMin+"-"+globalMax+"元");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Accepts a list such as ["0.80","0.85"]: brackets and quotes are stripped and the rest is
     * split on commas, giving rateMin 0.8 and rateMax 0.85. Each entry that is not a number shows
     * a toast and is skipped.
     */
    private void parseFeeRange(String feeRangeStr) {
        // Each face starts from its own bounds.
        rateMin = Float.MAX_VALUE;
        rateMax = Float.MIN_VALUE;
        if (feeRangeStr == null || feeRangeStr.isEmpty()) {
            ToastUtil.showToast(mContext,"可输入费率无效");
            return;
        }
        // 清理字符串：去除[ ]和"
        String cleaned = feeRangeStr.replaceAll("[\\[\\]\"]", "");
        if (cleaned.isEmpty()) {
            ToastUtil.showToast(mContext,"可输入费率无效");
            return;
        }
        // 分割字符串
        String[] ranges = cleaned.split(",");
        if (ranges.length == 0) {
            ToastUtil.showToast(mContext,"可输入费率无效");
            return;
        }
        float  currentMin = Float.MAX_VALUE;
        float currentMax = Float.MIN_VALUE;
        for (String range : ranges) {
            try {
                float rate = Float.parseFloat(range.trim());
                // 更新范围值
                currentMin = Math.min(currentMin, rate);
                currentMax = Math.max(currentMax, rate);
                // 更新全局范围
                rateMin = Math.min(rateMin, currentMin);
                rateMax = Math.max(rateMax, currentMax);
            } catch (NumberFormatException e) {
                // 处理解析异常
                ToastUtil.showToast(mContext,"可输入费率格式错误");
            }
        }
        // The hint uses the local bounds, which match rateMin and rateMax because both start from
        // the same values.
        customFaceDialog.setHintText("可输入费率"+currentMin+"-"+currentMax);
    }

    /**
     * Failed checks return before dismiss, so the dialog stays open for another try.
     */
    private void processFaceValue(String amount) {
        try {
            if(amount == null || amount.isEmpty()){
                ToastUtil.showToast(mContext, "面值不能为空");
                return;
            }
            // In the range model the entry is a rate. Example: face "100" and rate 0.82 give a
            // recycle value of 100 × 0.82 rounded half-up to 82.00, shown as "82", and
            // scaleAndFormat shows the rate as "82".
            if(faceBean.rateModel.equals("raterang")){
                float rate = Float.parseFloat(amount);
                if (rate < rateMin || rate > rateMax) {
                    ToastUtil.showToast(mContext,"费率需在"+rateMin+"-"+rateMax+"之间");
                    return;
                }
                // Kept for toCommit, which sends it as the custom rate.
                currentCustomRate = String.valueOf(rate);
                String recycle =  new BigDecimal(faceBean.faceValue).multiply(new BigDecimal(rate))
                        .setScale(2, RoundingMode.HALF_UP) // 四舍五入保留2位
                        .stripTrailingZeros() // 去除末尾零
                        .toPlainString();
                calculation(faceBean.faceValue, scaleAndFormat(rate), recycle);
            }else {
                // 面值范围校验
                int facevalue = Integer.parseInt(amount);
                // In the custom model the entry is a whole face value; a decimal fails to parse
                // and lands in the catch. Example with a 100-500 tier at "0.81": 300 gives the
                // rate 81.00, shown as "81", and the recycle value 243.00, shown as "243".
                if (facevalue < globalMin || facevalue > globalMax) {
                    ToastUtil.showToast(mContext,"面值需在"+globalMin+"-"+globalMax+"元之间");
                    return;
                }
                BigDecimal scaledRate = getScaledRate(facevalue);
                BigDecimal originalRate = getOriginalRate(facevalue);
                BigDecimal recycle = new BigDecimal(facevalue).multiply(originalRate).setScale(2, RoundingMode.HALF_UP); // 设置精度和舍入模式
                // The typed amount becomes currentFaceValue through calculation.
                calculation(amount,scaledRate.stripTrailingZeros().toPlainString(),recycle.stripTrailingZeros().toPlainString());
            }
            customFaceDialog.dismiss();
        } catch (NumberFormatException ex) {
            // Non-numeric input is told like the other checks, and the dialog stays open.
            ToastUtil.showToast(mContext, "请输入有效的数字面值");
        }
    }

    /**
     * Float.toString gives the short decimal form, so 0.82f becomes 0.82 rather than its binary
     * expansion; multiplying by 100 at two places gives "82".
     */
    public String scaleAndFormat(float value) {
        return new BigDecimal(Float.toString(value))
                .multiply(new BigDecimal("100"))
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }


    /**
     * Only switches the visible input and currentCommitStatus; text typed in either mode stays.
     */
    private void changeCommitStatus(boolean isSingle) {
        if (isSingle) {
            currentCommitStatus = 0;
            tv_single.setTextColor(getResources().getColor(R.color.color_4d7ef4));
            tv_batch.setTextColor(getResources().getColor(R.color.black));
            v_line_single.setVisibility(View.VISIBLE);
            v_line_batch.setVisibility(View.INVISIBLE);
            ll_single.setVisibility(View.VISIBLE);
            et_batch.setVisibility(View.GONE);
        } else {
            currentCommitStatus = 1;
            tv_single.setTextColor(getResources().getColor(R.color.black));
            tv_batch.setTextColor(getResources().getColor(R.color.color_4d7ef4));
            v_line_single.setVisibility(View.INVISIBLE);
            v_line_batch.setVisibility(View.VISIBLE);
            ll_single.setVisibility(View.GONE);
            et_batch.setVisibility(View.VISIBLE);
        }
    }

    // 拼接批量输入的卡号卡密
    private String concatInputs() {
        // Example with no digit counts: "aaa bbb\nccc" becomes "aaa,bbb,ccc".
        String input = et_batch.getText().toString().trim();
        if (cardDigit == 0 && secretDigit == 0) {
            return input.replaceAll("\\s+", ","); // 默认处理
        }

        StringBuilder result = new StringBuilder();
        // With digit counts the input is read line by line as the watcher wrote it: "1234
        // 567\n890" becomes "1234,567,890". A line with more than one space keeps only its first
        // two pieces.
        String[] codes = input.split("\n");

        for (String code : codes) {
            if (!code.trim().isEmpty()) {
                // 拆分卡号卡密
                if (cardDigit > 0) {
                    String[] cleaned = code.split(" ");
                    if (cleaned.length >= 2) {
                        result.append(cleaned[0]).append(",")
                                .append(cleaned[1]);
                    } else if(cleaned.length == 1)  {
                        result.append(cleaned[0]);
                    }
                } else {
                    // 仅存在卡密模式
                    result.append(code.replace(" ", ""));
                }

                // 统一添加逗号分隔符
                result.append(",");
            }
        }

        // 移除末尾多余逗号
        if (result.length() > 0 && result.charAt(result.length()-1) == ',') {
            result.deleteCharAt(result.length()-1);
        }
        return result.toString();
    }

    /**
     * 单张
     * @return
     */
    private String concatSingleInputs() {
        StringBuilder result = new StringBuilder();
        String cardNo = et_number.getText().toString().trim();
        String cardPwd = et_password.getText().toString().trim();
        // Gives "number,password"; with no number field the result starts with the comma, as in
        // ",password".
        result.append(cardNo).append(",").append(cardPwd);
        return result.toString();
    }

    // 计算插入/删除有效字符后的新光标位置
    private int calculateNewCursorPosition(String text, int validCharCount) {
        // Returns the index just after the validCharCount-th visible character. In "1234 567", a
        // count of 5 gives 6, just after '5', and a count of 0 gives 0. The result never exceeds
        // the text length.
        if (validCharCount == 0) return 0;
        int visibleCount = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' ' && c!= '\n') visibleCount++;
            if (visibleCount >= validCharCount) {
                return Math.min(i + 1, text.length());
            }
        }
        return text.length();
    }

    // 辅助方法：设置光标（处理 Spannable 兼容性）
    private void setCursorPosition(EditText editText, int position) {
        // Focus is requested so the restored cursor shows in this field.
        editText.requestFocus();
        Editable editable = editText.getText();
        if (editable instanceof Spannable) {
            Selection.setSelection((Spannable) editable, position);
        } else {
            editText.setSelection(position);
        }
    }

    /**
     * Set while the batch watcher rewrites the text, so nested change events return at once.
     */
    private boolean isFormatting = false;

    /**
     * The first tier containing the value wins, and a value in no tier gives zero. The tier rate
     * is scaled by 100 for display, so "0.81" gives 81.00.
     */
    public BigDecimal getScaledRate(int value) {
        for (RateRangeBean range : rateRanges) {
            if (value >= range.min && value <= range.max) {
                // 使用BigDecimal.multiply()保证精度（推荐使用字符串初始化避免浮点问题）
                return range.rate.multiply(new BigDecimal("100"));
            }
        }
        return BigDecimal.ZERO;
    }

    /**
     * Same lookup without scaling, used to multiply the face value into the recycle amount.
     */
    private BigDecimal getOriginalRate(int value) {
        for (RateRangeBean range : rateRanges) {
            if (value >= range.min && value <= range.max) {
                return range.rate; // 返回0.81(81%)
            }
        }
        return BigDecimal.ZERO;
    }

    /**
     * Updates the three labels and stores the face value; showRate is shown followed by "折".
     */
    private void calculation(String faceValue, String showRate, String showAmount) {

        currentFaceValue = faceValue;
        tv_card_face.setTextColor(getResources().getColor(R.color.black));
        tv_card_face.setText("￥"+ faceValue);
        tv_card_discount.setText(showRate+"折");
        tv_recycle_face.setText("￥"+showAmount);
    }

    /**
     * 商品提交
     */
    private void toCommit() {
        // A face value is sent only in the custom model and a rate only in the range model;
        // otherwise both stay empty strings.
        String facevalue = "";
        if(faceBean.rateModel.equals("customfacevalue")){
            facevalue = currentFaceValue;
        }
        String customRate = "";
        if(faceBean.rateModel.equals("raterang")){
            customRate = currentCustomRate;
        }
        String cardsResultStr;
        if (currentCommitStatus == 0) {
            cardsResultStr = concatSingleInputs();
        } else {
            cardsResultStr = concatInputs();
        }

        // Single entry yields a comma in every case, so this check can only stop batch input, such
        // as batch text for a card with a number field that holds one code and no separator.
        if(isHaveNumber && !cardsResultStr.contains(",")){
            ToastUtil.showToast(mContext,"请输入正确的批量输入格式！");
            return;
        }
        // 1 单张  2 批量
        int packType = currentCommitStatus == 0 ? 1 : 2;
        mApi.saleCardCommit(mCardId, faceId, facevalue,customRate, cardsResultStr, packType, new ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void unused) {
                // On success the order page opens at index 0 and the dialog closes; on failure the
                // server message is shown and the typed codes are kept.
                RouteUtil.toOrderFragment((BaseActivity) mContext,0);
                commitDialog.dismiss();
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.showToast(mContext,msg);
                commitDialog.dismiss();
            }
        });
    }
}
