/*
 * Shows an authorization screen for an account known by a masked phone number and reports the
 * outcome through an AuthCallback. The screen has app icons, a description, one checkable row per
 * scope and an optional agreement checkbox. The request and authData come from the data
 * constructor, or the request is parsed from the arguments in onViewCreated, which builds every
 * view; loadScopes fills the scope list, and getSelectedScopes later reads the user's choice back
 * from those rows' tags and icon states. Confirm runs trackAuthSubmit and then either submitAuth,
 * which calls authClient.requestAuth and turns its result into a Response, a verify-code dialog or
 * a redirect, or authorize for the app or web flow. authClient is created in onCreate and
 * authCallback is set in onAttach or setAuthCallback, so both must exist before the user can
 * confirm.
 */
package com.bytedance.sdk.open.douyin.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.core.image.LoadImageOptions;
import com.bytedance.sdk.open.aweme.ui.OpenCustomDialog;
import com.bytedance.sdk.open.aweme.utils.LogUtils;
import com.bytedance.sdk.open.aweme.utils.NoDoubleClickUtils;
import com.bytedance.sdk.open.aweme.utils.UIUtils;
import com.bytedance.sdk.open.douyin.DouYinApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.R;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.auth.entity.AgreementModel;
import com.bytedance.sdk.open.douyin.auth.entity.AgreementPartModel;
import com.bytedance.sdk.open.douyin.auth.entity.OpenAuthData;
import com.bytedance.sdk.open.douyin.auth.entity.ScopeBean;
import com.bytedance.sdk.open.douyin.hostdepend.ImageUtils;
import com.bytedance.sdk.open.douyin.hostdepend.event.EventTracker;
import com.bytedance.sdk.open.douyin.hostdepend.event.OpenEvent;
import com.bytedance.sdk.open.douyin.webview.WebViewActivity;
import com.bytedance.sdk.open.tt.AgreementClickListener;
import com.bytedance.sdk.open.tt.AgreementLinkSpan;
import com.bytedance.sdk.open.tt.AuthCallback;
import com.bytedance.sdk.open.tt.AuthHelper;
import com.bytedance.sdk.open.tt.TtAuthClient;

import java.util.ArrayList;
import java.util.List;

public class AssociatedAuthFragment extends Fragment {
    /**
     * Also used as the fragment tag when the verify-code dialog is shown.
     */
    private static final String LOG_TAG = "DouYinAssociatedAuthFra";
    /**
     * Set by the data constructor or parsed from the arguments in onViewCreated; authorize may add
     * entries to its extras, and those entries stay for later calls.
     */
    private Authorization.Request request;
    /**
     * When null, onViewCreated reports error -1 and builds nothing, which is what happens after
     * the no-argument constructor.
     */
    private OpenAuthData authData;
    private TextView phoneAuthDescriptionText;
    private ImageView douyinIconView;
    private ImageView thirdClientIconView;
    private TextView maskPhoneNumText;
    private AuthCallback authCallback;
    private LinearLayout authScopesLayout;
    private Button confirmButton;
    private TtAuthClient authClient;
    private ConstraintLayout scopesShowLayout;
    private ConstraintLayout privacyClAndBtnLayout;
    private ImageView privacyCheckbox;
    private boolean agreementChecked = false;
    /**
     * Every normal and sensitive scope, including ones with no description and so no row; stays
     * null until loadScopes runs and is sent as auth_info_all by both tracking methods.
     */
    private List<String> scopeList;
    /**
     * Created on first use and reused, so showVerifyCodeDialog pushes fresh inputs into it each
     * time.
     */
    private DouYinAssociatedVerifyCodeDialog verifyCodeDialog;

    public AssociatedAuthFragment(Authorization.Request request, OpenAuthData openAuthData) {
        this.request = request;
        this.authData = openAuthData;
    }

    public AssociatedAuthFragment() {
    }

    /**
     * Sends the panel-shown event with all scopes and the current selection; it runs at the end of
     * loadScopes, so the selection is the preset checkmarks. Any exception is only logged.
     * enter_from is "" only when extras is null; an absent key gives getString's null.
     */
    private void trackAuthNotify() {
        try {
            Bundle extras = request.extras;
            final String enterFrom = extras != null ? extras.getString("enter_from") : "";
            final String clientKey = authData != null ? authData.clientKey : "";
            final String clientName = authData != null ? authData.clientName : "";
            final String authInfoAll = TtAuthClient.scopesToString(scopeList);
            final String authInfoSelect = TtAuthClient.scopesToString(getSelectedScopes());
            EventTracker.sendEvent("aweme_auth_notify", new EventTracker.EventBuilderCallback() {
                @Override
                public void onBuildEvent(OpenEvent.Builder builder) {
                    builder.kv("enter_from", enterFrom)
                            .kv("client_key", clientKey)
                            .kv("client_name", clientName)
                            .kv("auth_info_all", authInfoAll)
                            .kv("auth_info_show", authInfoAll)
                            .kv("auth_info_select", authInfoSelect)
                            .kv("is_new_process", 0)
                            .kv("show_order", 1)
                            .kv("panel_type", request.isThridAuthDialog ? "half" : "full");
                }
            });

        } catch (Exception e) {
            LogUtils.w(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Used only for the half-panel dialog variant: 48dp icons, a 32dp top margin on the
     * description, 20dp margins, and a 176dp cap on the scope area. It moves the
     * privacy-and-button block from below the scopes to the parent's bottom by clearing
     * topToBottom. The views must sit in a ConstraintLayout for the casts to hold, and the params
     * are edited in place before the first layout pass.
     */
    private void applyDialogLayout(View view) {
        view.setBackgroundResource(R.drawable.openplatform_bg_dialog_corner);
        maskPhoneNumText.setTextSize(24);
        int iconSize = (int) UIUtils.dip2Px(getActivity(), 48);
        int phoneDescriptionTextTopMargin = (int) UIUtils.dip2Px(getActivity(), 32);
        int margin = (int) UIUtils.dip2Px(getActivity(), 20);
        ConstraintLayout.LayoutParams douyinIconVParams = (ConstraintLayout.LayoutParams) douyinIconView.getLayoutParams();
        ConstraintLayout.LayoutParams thirdClientIconParams = (ConstraintLayout.LayoutParams) thirdClientIconView.getLayoutParams();
        ConstraintLayout.LayoutParams phoneAuthDescriptionTextParams = (ConstraintLayout.LayoutParams) phoneAuthDescriptionText.getLayoutParams();
        douyinIconVParams.width = iconSize;
        douyinIconVParams.height = iconSize;
        thirdClientIconParams.width = iconSize;
        thirdClientIconParams.height = iconSize;
        phoneAuthDescriptionTextParams.topMargin = phoneDescriptionTextTopMargin;
        ConstraintLayout.LayoutParams privacyClAndBtnLayoutParams = (ConstraintLayout.LayoutParams) privacyClAndBtnLayout.getLayoutParams();
        ConstraintLayout.LayoutParams scopesShowLayoutParams = (ConstraintLayout.LayoutParams) scopesShowLayout.getLayoutParams();
        scopesShowLayoutParams.matchConstraintMaxHeight = (int) UIUtils.dip2Px(getActivity(), 176);
        scopesShowLayoutParams.topToBottom = R.id.mask_phone_num_tv;
        scopesShowLayoutParams.topMargin = margin;
        privacyClAndBtnLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        privacyClAndBtnLayoutParams.bottomMargin = margin;
        privacyClAndBtnLayoutParams.topToBottom = View.NO_ID;
    }

    /**
     * Does nothing when there is no agreement or its content is empty. privacyCheckbox is assigned
     * only here, so updateAgreementCheckbox must not run before this point. Each part's [start,
     * end) must lie within content, or setSpan throws.
     */
    private void bindAgreement(View view, AgreementModel agreementModel) {
        if (agreementModel == null) {
            return;
        }

        if (TextUtils.isEmpty(agreementModel.content)) {
            LogUtils.w(LOG_TAG, "agreement is empty");
            return;
        }

        privacyCheckbox = view.findViewById(R.id.privacy_checkbox);
        privacyCheckbox.setVisibility(View.VISIBLE);
        updateAgreementCheckbox();

        String agreement = agreementModel.content;
        SpannableString spannableString = new SpannableString(agreement);
        spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.TextTertiary)),
                0, agreement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (agreementModel.parts != null) {
            // This span is never attached; it only supplies the Link3 color int to each link span.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.Link3));
            for (AgreementPartModel p : agreementModel.parts) {
                AgreementLinkSpan span = new AgreementLinkSpan(p.url, foregroundColorSpan.getForegroundColor(), new AgreementClickListener() {
                    @Override
                    public void onLinkClick(String url) {
                        if (TextUtils.isEmpty(url)) {
                            LogUtils.w(LOG_TAG, "agreement url is empty");
                            return;
                        }

                        WebViewActivity.open(getActivity(), url);
                    }
                });
                spannableString.setSpan(span, p.start, p.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // setMovementMethod makes the TextView focusable and clickable, so the three false
        // settings must come after it. Taps outside a link then reach the privacy_cl row, and the
        // transparent highlight hides the pressed-link tint.
        TextView textView = view.findViewById(R.id.privacy_text);
        textView.setVisibility(View.VISIBLE);
        textView.setText(spannableString);
        textView.setMovementMethod(AgreementMovementMethod.getInstance());
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false);
        textView.setHighlightColor(Color.TRANSPARENT);

        View layout = view.findViewById(R.id.privacy_cl);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the box and keeps confirm in step, so confirm works only while the
                // agreement is checked.
                agreementChecked = !agreementChecked;
                updateAgreementCheckbox();
                setConfirmEnabled(agreementChecked);
            }
        });
    }

    /**
     * Builds rows in normal-then-sensitive order and skips scopes with no description. Example:
     * normal [a, b], sensitive [c], descriptions only for a and c: scopeList is [a, b, c], but
     * only rows a and c are shown and can be selected.
     */
    private void loadScopes(ViewGroup root) {
        ArrayList<String> allScopes = new ArrayList<>();
        List<String> remindScopes = authData.normalScopes;
        if (remindScopes != null) {
            allScopes.addAll(remindScopes);
        }
        List<String> sensitiveScopes = authData.sensitiveScopes;
        if (sensitiveScopes != null) {
            allScopes.addAll(sensitiveScopes);
        }

        scopeList = allScopes;

        for (String scope : allScopes) {
            if (authData.scopeDescriptions != null) {
                String scopeDesc = authData.scopeDescriptions.get(scope);
                if (!TextUtils.isEmpty(scopeDesc)) {
                    // The check type decides the row's initial state and its position; see
                    // addScopeItem.
                    int checkType = TtAuthClient.getScopeCheckType(scope, request);
                    ScopeBean item = new ScopeBean(scope, scopeDesc, checkType);
                    addScopeItem(item, root);
                }
            }
        }

        trackAuthNotify();
    }

    /**
     * Skips an empty URL and leaves the view as it is. Otherwise it loads a 55dp centre-inside
     * image with 8dp rounded corners through the application context.
     */
    private void loadIcon(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        LoadImageOptions options = new LoadImageOptions(Uri.parse(url))
                .into(imageView);
        options.bitmapAngle = UIUtils.dip2Px(getActivity(), 8);
        options.centerInside();
        options.targetHeight = (int) UIUtils.dip2Px(getActivity(), 55);
        options.targetWidth = (int) UIUtils.dip2Px(getActivity(), 55);
        ImageUtils.loadImage(getActivity().getApplicationContext(), options);
    }

    /**
     * With no callback attached the result is dropped.
     */
    private void notifyCallback(Authorization.Response resp, String scopes) {
        if (authCallback != null) {
            authCallback.onAuthResult(request, resp, scopes);
        }
    }

    /**
     * The row's tag holds the scope name and the icon's selected state holds the choice;
     * getSelectedScopes reads both back. Types 0 and 1 are appended as unchecked or prechecked,
     * while 2 and 3 are locked as checked and inserted at index 0. Example: x(1), y(2), z(3) end
     * up in the order z, y, x. Any other type is never added, so that scope can't be granted.
     */
    private void addScopeItem(ScopeBean item, ViewGroup root) {
        View scopeItem = LayoutInflater.from(getActivity()).inflate(R.layout.aweme_open_auth_scope_item, root, false);
        ImageView imageView = scopeItem.findViewById(R.id.scope_icon);
        scopeItem.setTag(item.scope);
        TextView textView = scopeItem.findViewById(R.id.scope_txt);
        textView.setText(Html.fromHtml(item.desc));

        switch (item.checkType) {
            case 0:
                imageView.setEnabled(true);
                imageView.setSelected(false);
                root.addView(scopeItem);
                break;
            case 1:
                imageView.setEnabled(true);
                imageView.setSelected(true);
                root.addView(scopeItem);
                break;
            case 2:
            case 3:
                imageView.setEnabled(false);
                imageView.setSelected(true);
                // 放第一位
                root.addView(scopeItem, 0);
                break;
        }

        scopeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locked rows ignore taps, so their scope always stays in the selection.
                if (imageView.isEnabled()) {
                    imageView.setSelected(!imageView.isSelected());
                }
            }
        });
    }

    /**
     * Each call passes the current callback, request, client and a snapshot of the selected
     * scopes, because the dialog instance is reused.
     */
    private void showVerifyCodeDialog(String maskPhone) {
        if (verifyCodeDialog == null) {
            verifyCodeDialog = new DouYinAssociatedVerifyCodeDialog();
        }
        verifyCodeDialog.setAuthListener(authCallback);
        verifyCodeDialog.setScopes(getSelectedScopes());
        verifyCodeDialog.setMobile(maskPhone);
        verifyCodeDialog.setRequest(request);
        verifyCodeDialog.setAuthClient(authClient);
        verifyCodeDialog.show(getFragmentManager(), LOG_TAG);
    }

    /**
     * Builds the API with the request's clientKey, or the default config when the key is empty,
     * and returns false if that fails. Only when switchAccount is false and the app supports
     * account switching does it use the app authorize path with not_skip_confirm; every other case
     * goes to authorizeWeb.
     */
    private boolean authorize(boolean switchAccount) {
        DouYinOpenApi douYinApi;
        if (TextUtils.isEmpty(request.clientKey)) {
            douYinApi = DouYinApiFactory.create(getActivity());
        } else {
            douYinApi = DouYinApiFactory.create(getActivity(), new DouYinOpenConfig(request.clientKey));
        }

        if (douYinApi == null) {
            LogUtils.w(LOG_TAG, "create DouYinApi fail");
            return false;
        }

        if (!switchAccount && douYinApi.isSupportSwitchAccount()) {
            // Creates extras first so that putBoolean has a Bundle to write to.
            if (request.extras == null) {
                request.extras = new Bundle();
            }
            request.extras.putBoolean("not_skip_confirm", true);
            return douYinApi.authorize(request);
        }
        return douYinApi.authorizeWeb(request);
    }


    /**
     * Same fields as trackAuthNotify without show_order. It fires on every accepted confirm tap,
     * before the choice between submitAuth and authorize.
     */
    private void trackAuthSubmit() {
        try {
            Bundle extras = request.extras;
            final String enterFrom = extras != null ? extras.getString("enter_from") : "";
            final String clientKey = authData != null ? authData.clientKey : "";
            final String clientName = authData != null ? authData.clientName : "";
            final String authInfoAll = TtAuthClient.scopesToString(scopeList);
            final String authInfoSelect = TtAuthClient.scopesToString(getSelectedScopes());
            EventTracker.sendEvent("aweme_auth_submit", new EventTracker.EventBuilderCallback() {
                @Override
                public void onBuildEvent(OpenEvent.Builder builder) {
                    builder.kv("enter_from", enterFrom)
                            .kv("client_key", clientKey)
                            .kv("client_name", clientName)
                            .kv("auth_info_all", authInfoAll)
                            .kv("auth_info_show", authInfoAll)
                            .kv("auth_info_select", authInfoSelect)
                            .kv("is_new_process", 0)
                            .kv("panel_type", request.isThridAuthDialog ? "half" : "full");
                }
            });
        } catch (Exception e) {
            LogUtils.w(LOG_TAG, e.getMessage());
        }
    }

    private void setConfirmEnabled(boolean enable) {
        if (confirmButton != null) {
            confirmButton.setEnabled(enable);
            // The background is swapped together with the enabled flag so the disabled look
            // matches the state.
            confirmButton.setBackgroundResource(enable ?
                    R.drawable.openplatform_bg_button_corner :
                    R.drawable.openplatform_bg_button_corner_unenable);
        }
    }

    /**
     * With nothing selected it reports ERROR_CANCEL with an empty scope string and makes no
     * request. Otherwise it joins the scopes with commas: [a, b] builds "a,b," and the last comma
     * is deleted to give "a,b"; the list is non-empty, so deleteCharAt has a character to remove.
     */
    private void submitAuth() {
        final List<String> grantedList = getSelectedScopes();
        if (grantedList.isEmpty()) {
            Authorization.Response resp = new Authorization.Response();
            resp.errorCode = AuthHelper.ERROR_CANCEL;
            resp.state = request.state;
            notifyCallback(resp, "");
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (String scope : grantedList) {
            builder.append(scope);
            builder.append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        String scopes = builder.toString();

        authClient.requestAuth(getActivity(), request, scopes, "", new TtAuthClient.AuthResultListener() {
            @Override
            public void onFailure(int errCode, String maskPhone, String errMsg) {
                // Codes 7 and 1011 switch to authorize(true) and tell the callback about the
                // redirect. For 2121 the verify-code dialog opens only when maskPhone is
                // non-empty. With no phone there is no break, so control falls into default and
                // reports the error with the current selection.
                LogUtils.w(LOG_TAG, "errCode=" + errCode + " errMsg=" + errMsg);
                switch (errCode) {
                    case 7:
                    case 1011:
                        authorize(true);
                        if (authCallback != null) {
                            authCallback.onRedirect();
                        }
                        break;
                    case 2121:
                        if (maskPhone != null && !maskPhone.isEmpty()) {
                            showVerifyCodeDialog(maskPhone);
                            break;
                        }
                    default:
                        Authorization.Response resp = new Authorization.Response();
                        resp.errorCode = errCode;
                        resp.errorMsg = errMsg;
                        resp.state = request.state;
                        notifyCallback(resp, TtAuthClient.scopesToString(getSelectedScopes()));
                }
            }

            @Override
            public void onSuccess(String authCode, String scopes) {
                Authorization.Response resp = new Authorization.Response();
                resp.errorCode = 0;
                resp.authCode = authCode;
                resp.state = request.state;
                resp.grantedPermissions = scopes;
                notifyCallback(resp, TtAuthClient.scopesToString(getSelectedScopes()));
            }
        });
    }

    /**
     * A confirm-only dialog that can't be closed by touching outside it. Any dismissal, including
     * the confirm button, reports error -1 with the certification message, so a request with a
     * real-name scope always ends in that error.
     */
    private void showRealNameDialog() {
        final OpenCustomDialog realNameDialog = new OpenCustomDialog.Builder(getActivity())
                .setMessage(getString(R.string.openplatform_auth_has_cert_scope))
                .setOnlyConfirm(true)
                .setPositiveText("确认")
                .setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        realNameDialog.setCanceledOnTouchOutside(false);
        realNameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Authorization.Response resp = new Authorization.Response();
                resp.errorCode = -1;
                resp.errorMsg = getString(R.string.openplatform_auth_cert_error);
                resp.state = request.state;
                notifyCallback(resp, "");
            }
        });
        realNameDialog.show();
    }

    /**
     * Depends on bindAgreement having set privacyCheckbox.
     */
    private void updateAgreementCheckbox() {
        privacyCheckbox.setImageResource(agreementChecked ? R.drawable.openplatform_auth_scope_selected : R.drawable.openplatform_auth_scope_unselect);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AuthCallback) {
            authCallback = (AuthCallback) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onViewCreated so that confirm and the verify-code dialog always get a
        // client.
        authClient = new TtAuthClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the XML root are not applied; the
        // fragment manager attaches the view itself.
        return inflater.inflate(R.layout.aweme_open_associated_auth_level, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Covers the no-argument constructor, where the request arrives only through the
        // arguments.
        if (request == null) {
            request = TtAuthClient.parseRequest(getArguments());
        }

        // Without authData no views are bound, so getSelectedScopes would return an empty list.
        if (authData == null) {
            Authorization.Response response = new Authorization.Response();
            response.errorCode = -1;
            response.errorMsg = "";
            response.state = request.state;
            notifyCallback(response, "");
            return;
        }

        // Null and empty names both become "", which the bolding below relies on.
        String clientAppName = TextUtils.isEmpty(authData.clientName) ? "" : authData.clientName;
        String maskPhoneNumber = request.maskPhoneNumber;
        // Numbers longer than 10 characters have indices 3 to 8 replaced by six asterisks:
        // "12345678901" becomes "123******01". Shorter strings are shown unchanged.
        if (maskPhoneNumber.length() > 10) {
            StringBuilder phoneNumbBuilder = new StringBuilder(maskPhoneNumber);
            phoneNumbBuilder.replace(3, 9, "******");
            maskPhoneNumber = phoneNumbBuilder.toString();
        }

        douyinIconView = view.findViewById(R.id.douyin_icon_iv);
        loadIcon(douyinIconView, authData.awemeIcon);
        thirdClientIconView = view.findViewById(R.id.third_client_icon_iv);
        loadIcon(thirdClientIconView, authData.clientIcon);

        phoneAuthDescriptionText = view.findViewById(R.id.phone_auth_description_tv);
        String phoneAuthDescription = getString(R.string.openplatform_auth_phone_description_text, clientAppName);
        phoneAuthDescriptionText.setText(phoneAuthDescription);
        maskPhoneNumText = view.findViewById(R.id.mask_phone_num_tv);
        maskPhoneNumText.setText(maskPhoneNumber);
        scopesShowLayout = view.findViewById(R.id.scopes_show);
        privacyClAndBtnLayout = view.findViewById(R.id.privacy_cl_and_btn);

        // Half-panel requests get the dialog layout; full-screen ones keep the XML layout.
        if (request.isThridAuthDialog) {
            applyDialogLayout(view);
        }

        // 手机号字体
        try {
            // If loading the asset font fails, the failure is logged and the default typeface
            // stays.
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "DIN Alternate Bold.ttf");
            maskPhoneNumText.setTypeface(font);
        } catch (Exception e) {
            LogUtils.w(LOG_TAG, e.getMessage());
        }

        //文字描述
        TextView textView = view.findViewById(R.id.auth_scopes_description);
        // Counts every scope, including ones without descriptions, so the number shown can exceed
        // the number of rows.
        int scopesCount = 0;
        if (authData.normalScopes != null) {
            scopesCount += authData.normalScopes.size();
        }
        if (authData.sensitiveScopes != null) {
            scopesCount += authData.sensitiveScopes.size();
        }
        String scopesCountText = scopesCount + "";
        String scopeDescription = getString(R.string.openplatform_auth_scopes_description_text, clientAppName, scopesCountText);
        SpannableString desSpannable = new SpannableString(scopeDescription);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);//粗体
        // Bolds the first occurrence of the app name and the last occurrence of the count. When
        // the count follows the name in the text, a matching digit inside the name is not the one
        // bolded.
        int start = scopeDescription.indexOf(clientAppName);
        desSpannable.setSpan(boldSpan, start, clientAppName.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int endStart = scopeDescription.lastIndexOf(scopesCountText);
        desSpannable.setSpan(new StyleSpan(Typeface.BOLD), endStart, scopesCountText.length() + endStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(desSpannable);

        authScopesLayout = view.findViewById(R.id.auth_scopes_ll);
        loadScopes(authScopesLayout);
        TextView switchTv = view.findViewById(R.id.switch_account_tv);
        // A double-tap guard stops a second flow from starting. onRedirect is sent whatever
        // authorize returns.
        switchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick(view)) {
                    return;
                }
                authorize(false);
                if (authCallback != null) {
                    authCallback.onRedirect();
                }
            }
        });

        confirmButton = view.findViewById(R.id.confirm_bt);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick(view)) {
                    return;
                }
                trackAuthSubmit();
                if (authData.hasRegistered || authData.canRegister) {
                    submitAuth();
                } else {
                    authorize(true);
                }
            }
        });

        // The confirm button's enabled state follows agreementChecked. It starts false, and only
        // the privacy row's click handler changes it. Without an agreement to accept, confirm is on.
        setConfirmEnabled(agreementChecked || authData.defaultAgreementModel == null || TextUtils.isEmpty(authData.defaultAgreementModel.content));
        // Runs after the initial enable state is set; it only shows the checkbox and text, and
        // attaches the toggle, when agreement content exists.
        bindAgreement(view, authData.defaultAgreementModel);

        // A real-name scope takes precedence, and the invalid-scope toast is not shown in that
        // case.
        if (authData.containRealNameScope) {
            showRealNameDialog();
        } else if (authData.containInvalidScopes) {
            Toast.makeText(getActivity(), R.string.openplatform_auth_invalid_scopes_tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces any callback taken from the activity in onAttach, as long as it is called after
     * attach.
     */
    public void setAuthCallback(AuthCallback callback) {
        authCallback = callback;
    }

    /**
     * Returns a new list of the tagged scopes whose icon is selected, in display order, so locked
     * items come first. It is empty if the scope layout was never bound.
     */
    public List<String> getSelectedScopes() {
        List<String> list = new ArrayList<>();
        if (authScopesLayout != null) {
            for (int i = 0; i < authScopesLayout.getChildCount(); i++) {
                View view = authScopesLayout.getChildAt(i);
                String scope = (String) view.getTag();
                ImageView imageView = view.findViewById(R.id.scope_icon);
                if (imageView.isSelected() && !TextUtils.isEmpty(scope)) {
                    list.add(scope);
                }
            }
        }

        return list;
    }
}
