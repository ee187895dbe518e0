/*
 * Runs the screen for withdrawing a balance to a bank card. onCreate reads the "type" and
 * "balance" intent extras, sets the balance label and the amount filter, wires the listeners and
 * asks the presenter for the card list, which comes back in onListResult. The two text watchers
 * and the card popup update shared state (canWithdraw, selectedBankId, bankCards, hasFollowUp),
 * and refreshSubmitState turns that state into the submit button's enabled flag. A submit click
 * passes several checks and then opens a code popup. submitWithdrawal posts the request, and
 * onDetailResult either opens the detail screen or shows the error.
 */
package www.youcku.com.youcheku.activity.mine.money;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AmountInputFilter;
import unnamed.CarInfoPresenter;
import unnamed.CashWithdrawalView;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.BankCardListAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BankCardManageBean;
import www.youcku.com.youcheku.databinding.ActivityCarshWithdrawalBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;

public class CashWithdrawalActivity extends MVPBaseActivity<CashWithdrawalView, CarInfoPresenter> implements CashWithdrawalView {

    /**
     * View binding inflated in onCreate. Every view on this screen is reached through it.
     */
    public ActivityCarshWithdrawalBinding binding;
    /**
     * Cards from the last list response. The popup adapter reads this same list and changes the
     * check flags on its items in place.
     */
    public List<BankCardManageBean.DataBean> bankCards;
    /**
     * Created lazily on the first showBankCardPopup call and reused afterwards. Later calls only
     * show or dismiss it.
     */
    public PopupWindow bankPopup;
    /**
     * False while the latest list response reports is_follow_up as 2. It also stays false until a
     * list response arrives, so onWithdrawClick shows the notice dialog before then.
     */
    public boolean hasFollowUp;
    /**
     * Card id sent as organ_bank_id. It is set from the first card on load or from a popup pick.
     * Null or empty makes both onWithdrawClick and submitWithdrawal stop.
     */
    public String selectedBankId;
    /**
     * Written only by the amount watcher. It is false once the typed amount is larger than the
     * "balance" extra.
     */
    public boolean canWithdraw;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCarshWithdrawalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A selected TextView is what lets a marquee-ellipsized message scroll.
        binding.llMarqueeMessageText.setSelected(true);
        // 0 is the default when the extra is absent. In that case onCreate returns before any
        // listener is bound or any request is made, so the screen stays inert.
        int mType = getIntent().getIntExtra("type", 0);
        if (mType == 0) {
            ToastUtil.showTip(this, "无法获取账号类型");
            return;
        }
        showBalanceLabel(mType);
        bindListeners();
        loadBankCards();
    }

    public final void bindListeners() {
        binding.etInputAgreement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current remark length against 100. For example, 12 typed
                // characters give "12/100".
                int length = s.toString().length();
                binding.tvShowCarCount.setText(length + "/100");
                refreshSubmitState();
            }
        });
        binding.etInputAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Reset to true first so that an earlier overdraw flag clears once the amount
                    // drops. If either value fails to parse, for example an empty field or a lone
                    // ".", the catch keeps the flag true, and refreshSubmitState still blocks an
                    // empty amount. With a balance of "100.00", "150" compares as 1, which gives a
                    // warning and false, while "100" compares as 0 and is allowed.
                    canWithdraw = true;
                    if (new BigDecimal(s.toString()).compareTo(new BigDecimal(getIntent().getStringExtra("balance"))) > 0) {
                        ToastUtil.showWarning(CashWithdrawalActivity.this, "可用余额不足");
                        canWithdraw = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshSubmitState();
            }
        });
        // The hint fills in the full balance, the next-step text submits, the card row opens the
        // card popup and the prompt image collapses the info panel.
        binding.tvShowTips.setOnClickListener(this::fillMaxAmount);
        binding.tvNextStepTips.setOnClickListener(this::onWithdrawClick);
        binding.clContent.setOnClickListener(this::onSelectBankClick);
        binding.imgPrompt.setOnClickListener(this::collapseInfoPanel);
    }

    /**
     * The loading dialog stays up until the presenter calls onListResult, which dismisses it on
     * every path. The request carries the inherited accessToken as uid.
     */
    public final void loadBankCards() {
        DialogUtils.showLoadingDialog(this);
        String url = "https://www.shop.example/Foreign1/PersonalAPI/organ_bank_list?uid=" + accessToken;
        presenter.requestListData(url);
    }

    /**
     * Only the exact string "0.00" is refused here. Setting the text fires the amount watcher,
     * which re-checks the balance and refreshes the submit state. The cursor is then moved to the
     * end of the text.
     */
    private void fillMaxAmount(View view) {
        String maxCash = getIntent().getStringExtra("balance");
        if ("0.00".equals(maxCash)) {
            ToastUtil.showWarning(CashWithdrawalActivity.this, "没有可提现的余额");
            return;
        }
        binding.etInputAmount.setText(maxCash);
        binding.etInputAmount.setSelection(binding.etInputAmount.getText().toString().length());
    }

    /**
     * Called by both text watchers and by the code popup's quit button after it has disabled
     * submit. The button's state is decided by this method alone, apart from showVerifyPopup and
     * onDetailResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void refreshSubmitState() {
        String first = binding.etInputAmount.getText().toString().trim();
        String second = binding.etInputAgreement.getText().toString().trim();
        String noteText = binding.tvShowCarMsg.getText().toString().trim();
        // Submit needs an amount, a remark, a loaded card and an amount within balance. The note
        // text is compared with the exact string that onListResult writes when there is no
        // card, so both must stay in step.
        binding.tvNextStepTips.setEnabled(first.length() > 0
                && second.length() > 0
                && !"暂无银行卡记录".equals(noteText)
                && canWithdraw);
    }

    /**
     * Checks run in order: a card is selected, the amount is not empty and not the literal "0",
     * "0.0" or "0.00", a follow-up person exists, and the sign password is set. Only after all of
     * them is the code popup shown.
     */
    private void onWithdrawClick(View view) {
        if (StringUtil.isEmpty(selectedBankId)) {
            ToastUtil.showTip(this, "请先添加提现银行卡");
            return;
        }
        String amount = binding.etInputAmount.getText().toString().trim();
        if (StringUtil.isEmpty(amount) || "0".equals(amount) || "0.0".equals(amount) || "0.00".equals(amount)) {
            ToastUtil.showTip(this, "请输入提现金额，且金额须大于0");
            return;
        }
        // Both dialog callbacks are empty. The dialog only informs the user, and the return stops
        // the withdrawal either way.
        if (!hasFollowUp) {
            DialogUtils.showConfirmDialog(this, "温馨提示", "您还未有示例平台专属渠道跟进人\n暂不能提现，\n请先联系客服设置专属渠道跟进人\n400 000 0000", "取消", "确定", new DialogUtils.ConfirmListener() {
                @Override
                public void onPositive() {
                }

                @Override
                public void onNegative() {
                }
            });
            return;
        }
        // When a sign password is set, the popup gets the trimmed amount to display. Otherwise
        // control goes to DateUtil.navigateToLogin.
        boolean isSign = YouCheKuApplication.getInstance().isSignPswSet();
        if (isSign) {
            showVerifyPopup("提现", binding.etInputAmount.getText().toString().trim());
        } else {
            DateUtil.navigateToLogin(this);
        }
    }

    private void onSelectBankClick(View view) {
        showBankCardPopup();
    }

    /**
     * Animates rlTitle from its current height down to 0. Each frame is written by
     * applyAnimatedHeight, so the panel shrinks instead of disappearing at once.
     */
    private void collapseInfoPanel(View view) {
        ValueAnimator animator = ValueAnimator.ofInt(binding.rlTitle.getHeight(), 0);
        animator.addUpdateListener(animation -> applyAnimatedHeight(animation));
        animator.start();
    }

    private void applyAnimatedHeight(ValueAnimator animation) {
        int height = (int) animation.getAnimatedValue();
        // The cast requires rlTitle to sit inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.rlTitle.getLayoutParams();
        params.height = height;
        binding.rlTitle.setLayoutParams(params);
    }

    /**
     * Installs AmountInputFilter before any amount can be typed. A missing or empty balance is
     * displayed as "0.00", but only the label changes. The watcher and fillMaxAmount still read
     * the raw extra. A type outside 1–3 leaves the label untouched.
     */
    @SuppressLint("SetTextI18n")
    public final void showBalanceLabel(int type) {
        InputFilter[] priceFilters = new InputFilter[]{new AmountInputFilter()};
        binding.etInputAmount.setFilters(priceFilters);
        String text = getIntent().getStringExtra("balance");
        if (text == null || "".equals(text)) {
            text = "0.00";
        }
        if (type == 1) {
            binding.tvShowMoney.setText("可用余额 ￥" + text);
        } else if (type == 2) {
            binding.tvShowMoney.setText("竞拍可用余额 ¥" + text);
        } else if (type == 3) {
            binding.tvShowMoney.setText("新车可用余额 ¥" + text);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onListResult(int code, Object msg) {
        DialogUtils.dismissLoadingDialog();
        if (code == 200) {
            try {
                BankCardManageBean info = new Gson().fromJson(String.valueOf(msg), BankCardManageBean.class);
                if (info != null) {
                    // Only the value 2 blocks withdrawal. Every other value, including an absent
                    // one, sets the flag to true.
                    hasFollowUp = info.getIs_follow_up() != 2;
                    bankCards = info.getData();
                    if (bankCards != null && bankCards.size() > 0) {
                        BankCardManageBean.DataBean dataBean = bankCards.get(0);
                        String account = dataBean.getBank_account();
                        dataBean.setCheck(true);
                        if ("2".equals(dataBean.getIs_set_common())) {
                            binding.tvShowCarMsg.setText(dataBean.getBank_full_name() + "(" + account.substring(account.length() - 4) + ")");
                            binding.tvTitle.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvShowCarMsg.setText(dataBean.getBank_full_name());
                            binding.tvTitle.setVisibility(View.GONE);
                        }
                        selectedBankId = dataBean.getId();
                        binding.tvNoticeTips.setText(dataBean.getBank_account_name());
                    } else {
                        // selectedBankId is left as it was. The placeholder text is what disables
                        // submit in refreshSubmitState.
                        binding.tvShowCarMsg.setText("暂无银行卡记录");
                        binding.tvNoticeTips.setText("请联系示例平台渠道经理添加银行卡账号");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showError(this, "数据解析出错");
            }
        } else {
            binding.tvShowCarMsg.setText("暂无银行卡记录");
            binding.tvNoticeTips.setText("请联系示例平台渠道经理添加银行卡账号");
            ToastUtil.showError(this, msg.toString());
        }
    }

    /**
     * Each call inflates a new popup view and adapter over the shared bankCards list. The
     * PopupWindow itself is built only on the first call, and later calls toggle it.
     */
    public final void showBankCardPopup() {
        View contentView = ((ViewGroup) (this.findViewById(android.R.id.content))).getChildAt(0);
        View popupView = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_cash_inflowbank, new LinearLayout(this));
        TextView settingTxt = popupView.findViewById(R.id.title_text);
        ImageView closeIcon = popupView.findViewById(R.id.close_icon);
        ImageView settingIcon = popupView.findViewById(R.id.icon_image);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
        // Subclasses the list adapter to render each card and to handle picks in place.
        BankCardListAdapter adapter = new BankCardListAdapter(this, bankCards) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(BusinessViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The bounds check keeps a stale position from reading past the list.
                if (bankCards != null && position >= 0 && position < bankCards.size()) {
                    BankCardManageBean.DataBean dataBean = bankCards.get(position);
                    if (StringUtil.isNotEmpty(dataBean.getIs_set_common()) && "2".equals(dataBean.getIs_set_common())) {
                        // The leading spaces pad the name while dateText is shown for cards whose
                        // is_set_common is "2".
                        holder.plateText.setText("            " + dataBean.getBank_full_name());
                        holder.dateText.setVisibility(View.VISIBLE);
                    } else {
                        holder.dateText.setVisibility(View.GONE);
                        holder.plateText.setText(dataBean.getBank_full_name());
                    }
                    String account = dataBean.getBank_account();
                    String accountName = dataBean.getBank_account_name();
                    // Names longer than 4 characters put the formatted account on a new line.
                    // Shorter names keep it on the same line after a space, so a three-character
                    // name shows "name account" on one line. An empty name leaves the account out.
                    if (StringUtil.isNotEmpty(accountName)) {
                        if (accountName.length() > 4) {
                            accountName = accountName + "\n" + DateUtil.formatBankAccount(account);
                        } else {
                            accountName = accountName + " " + DateUtil.formatBankAccount(account);
                        }
                    }
                    holder.typeText.setText(accountName);
                    if (dataBean.getCheck()) {
                        holder.icon.setVisibility(View.VISIBLE);
                    } else {
                        holder.icon.setVisibility(View.GONE);
                    }
                    // The click captures the position at bind time. notifyDataSetChanged rebinds
                    // the items, so the captured position stays current.
                    holder.itemView.setOnClickListener(v -> onCardSelected(position, v));
                }
            }

            // Keeps single selection: picking an unchecked card clears every other check flag.
            // Picking the checked card again changes no flags. Either way the popup closes and the
            // screen shows the card's id, holder name and "(last four digits)". The two branches
            // differ only in tvTitle visibility.
            private void onCardSelected(int position, View v) {
                BankCardManageBean.DataBean cardSel;
                cardSel = bankCards.get(position);
                if (!cardSel.getCheck()) {
                    for (BankCardManageBean.DataBean bean : bankCards) {
                        bean.setCheck(bean == cardSel);
                    }
                }
                if (null != bankPopup) {
                    bankPopup.dismiss();
                    selectedBankId = cardSel.getId();
                    String bankAcc = cardSel.getBank_account_name();
                    binding.tvNoticeTips.setText(bankAcc);
                    if ("2".equals(cardSel.getIs_set_common())) {
                        binding.tvShowCarMsg.setText(cardSel.getBank_full_name() + "(" + cardSel.getBank_account().substring(cardSel.getBank_account().length() - 4) + ")");
                        binding.tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvShowCarMsg.setText(cardSel.getBank_full_name() + "(" + cardSel.getBank_account().substring(cardSel.getBank_account().length() - 4) + ")");
                        binding.tvTitle.setVisibility(View.GONE);
                    }
                }
                // Redraws the check icons from the updated flags.
                notifyDataSetChanged();
            }

        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // More than 2 cards gives a fixed 330dp height. Fewer cards wrap their content. The window
        // is dimmed to 0.7 on the first show and 0.9 on later shows, and the dismiss listener puts
        // it back to 1.
        if (null == bankPopup) {
            if (null != bankCards && bankCards.size() > 2) {
                bankPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dp2px(this, 330.0f));
            } else {
                bankPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            bankPopup.setAnimationStyle(R.style.BottomPopupAnimation);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.7f;
            getWindow().setAttributes(params);
            // A focusable popup receives touch and back-key events first, and outside touches do
            // not close it.
            bankPopup.setOutsideTouchable(false);
            bankPopup.setFocusable(true);
            bankPopup.setOnDismissListener(this::restoreBankPopupAlpha);

            // 在底部显示
            bankPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        } else {
            // A second tap on the card row closes the open popup instead of showing it again.
            if (bankPopup.isShowing()) {
                bankPopup.dismiss();
            } else {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.9f;
                getWindow().setAttributes(params);
                bankPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }
        }

        // Tapping the title swaps it for the icon, and tapping the icon swaps them back. Both
        // swaps rebind the list.
        settingTxt.setOnClickListener(v -> {
            settingIcon.setVisibility(View.VISIBLE);
            settingTxt.setVisibility(View.GONE);
            settingIcon.setOnClickListener(v1 -> {
                settingIcon.setVisibility(View.GONE);
                settingTxt.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            });
            adapter.notifyDataSetChanged();
        });
        // The close icon dismisses the reused popup, which fires the alpha-restoring dismiss
        // listener.
        closeIcon.setOnClickListener(this::dismissBankPopup);
    }

    private void dismissBankPopup(View v) {
        bankPopup.dismiss();
    }

    /**
     * Undoes the dimming applied when the card popup was shown.
     */
    private void restoreBankPopupAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showVerifyPopup(String title, String account) {
        View contentView = ((ViewGroup) (this.findViewById(android.R.id.content))).getChildAt(0);
        View popupView = View.inflate(this, R.layout.alert_account_verify, null);
        TextView subTitleTxt = (TextView) popupView.findViewById(R.id.dialog_sub_title);
        TextView titleTxt = popupView.findViewById(R.id.dialog_title);
        TextView accountTxt = popupView.findViewById(R.id.dialog_account);

        titleTxt.setText(title);
        if (account == null) {
            titleTxt.setVisibility(View.GONE);
            accountTxt.setVisibility(View.GONE);
        } else {
            try {
                DecimalFormat df = new DecimalFormat("#0.00");
                BigDecimal bigDecimal = new BigDecimal(account);
                bigDecimal = bigDecimal.setScale(2);
                accountTxt.setText("¥ " + df.format(bigDecimal.doubleValue()));
            } catch (Exception e) {
                e.printStackTrace();
                accountTxt.setText("¥ " + account);
            }
        }

        // A new popup is built on each call, which gives every attempt an empty code field.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View quit = popupView.findViewById(R.id.dialog_quit);
        // Quitting re-runs refreshSubmitState, which re-enables submit after the popup disabled
        // it.
        quit.setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            refreshSubmitState();
        });
        CodeInputView codeView = popupView.findViewById(R.id.input_code_view);
        // The sub-title view works as the confirm button. It is enabled and styled as active only
        // while the code input reports complete, and it greys out again when the input becomes
        // incomplete.
        codeView.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String inputCode) {
                subTitleTxt.setEnabled(true);
                subTitleTxt.setBackground(getDrawable(R.drawable.shape_button_bg));
                subTitleTxt.setTextColor(getResources().getColor(R.color.white_ffffff));
            }

            @Override
            public void onInputIncomplete() {
                subTitleTxt.setEnabled(false);
                subTitleTxt.setBackground(getDrawable(R.drawable.login_btn));
                subTitleTxt.setTextColor(getResources().getColor(R.color.game_bid_detail_style));
            }
        });
        subTitleTxt.setOnClickListener(v -> {
            submitWithdrawal(codeView, popupWindow, v);
        });

        // Submit stays disabled while the code popup is up. onDetailResult and
        // refreshSubmitState are what enable it again.
        binding.tvNextStepTips.setEnabled(false);

        codeView.requestInputFocus();
        popupWindow.setAnimationStyle(R.style.BottomPopupAnimation);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.6f;
        getWindow().setAttributes(params);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Restores window alpha to 1 however the popup closes.
        popupWindow.setOnDismissListener(this::restoreCodePopupAlpha);

        // 在中间显示
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Re-checks the card because the popup can outlive a state change. The amount, remark, entered
     * code, type and card id are posted with the uid, and the type is sent as a string, so 2
     * becomes "2". The loading dialog shown here is closed in onDetailResult.
     */
    private void submitWithdrawal(CodeInputView codeView, PopupWindow popupWindow, View v) {
        if (StringUtil.isEmpty(selectedBankId)) {
            ToastUtil.showTip(this, "请先添加银行卡");
            return;
        }
        DialogUtils.showLoadingDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("amount", binding.etInputAmount.getText().toString().trim());
        params.put("remark", binding.etInputAgreement.getText().toString().trim());
        params.put("sign_password", codeView.getPhoneCode());
        params.put("type", getIntent().getIntExtra("type", 0) + "");
        params.put("organ_bank_id", selectedBankId);
        String url = "https://www.shop.example/Foreign1/PersonalAPI/account_drawing";
        presenter.requestDetailData(params, url);
        // The popup closes right after the request is sent. The outcome arrives in
        // onDetailResult.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void restoreCodePopupAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    @Override
    public void onDetailResult(int code, Object msg) {
        DialogUtils.dismissLoadingDialog();
        binding.tvNextStepTips.setEnabled(true);
        switch (code) {
            case 200:
                Intent intent = new Intent(this, CashWithdrawalDetailActivity.class);
                intent.putExtra("detail_id", msg.toString());
                intent.putExtra("is_show_finish", true);
                intent.putExtra("type", getIntent().getIntExtra("type", 0));
                startActivity(intent);
                setResult(119, new Intent());
                finish();
                break;
            case 504:
                ToastUtil.showWarning(CashWithdrawalActivity.this, msg.toString());
                break;
            default:
                ToastUtil.showError(CashWithdrawalActivity.this, msg.toString());
                break;
        }
    }
}
