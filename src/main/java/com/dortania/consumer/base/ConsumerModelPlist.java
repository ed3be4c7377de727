package com.dortania.consumer.base;

import java.util.HashMap;

/**
 * Static lookup from an activity or fragment class name to the class name of its view model
 * (ViewModelManager.newViewModel), filled once when the class loads. Names, not class literals, so
 * the table loads while some screens are not built.
 */
public class ConsumerModelPlist {
    /**
     * Looking up a class name that was never put here returns null.
     */
    static public HashMap<String, String> hashMap = new HashMap<>();

    static {
        hashMap.put("com.dortania.consumer.controller.home.TabHomeActivity", "com.chuanglan.shanyan_sdk.ActivityViewModel");
        hashMap.put("com.dortania.consumer.controller.login.LoginActivity", "com.chuanglan.shanyan_sdk.PrivacyAgreementVM");
        hashMap.put("com.dortania.consumer.controller.moreWebView.MoreWebActivity", "com.chuanglan.shanyan_sdk.ActivityViewModel");
        hashMap.put("com.dortania.consumer.controller.web.CommonActivity", "com.chuanglan.shanyan_sdk.ActivityViewModel");
        hashMap.put("com.dortania.consumer.controller.web.moreproxy.MoreProxyActivity", "com.chuanglan.shanyan_sdk.ActivityViewModel");
        hashMap.put("com.dortania.consumer.controller.personal.PersonInfoCenterActivity", "com.dortania.consumer.base.BaseActivityVM");
        // LoginActivity, WXEntryActivity and WeChatLoginActivity all map to the same class, PrivacyAgreementVM.
        hashMap.put("consumer.ttpc.com.consumer.wxapi.WXEntryActivity", "com.chuanglan.shanyan_sdk.PrivacyAgreementVM");
        hashMap.put("com.dortania.consumer.controller.wechatlogin.WeChatLoginActivity", "com.chuanglan.shanyan_sdk.PrivacyAgreementVM");
        hashMap.put("com.dortania.consumer.controller.web.moreproxy.MoreProxyFragment", "com.dortania.consumer.base.BaseFragmentVM");
        hashMap.put("com.dortania.consumer.controller.personal.PersonInfoCenterFragment", "com.dortania.consumer.base.BaseFragmentVM");
        hashMap.put("com.chuanglan.shanyan_sdk.CarProgressFragment", "com.dortania.consumer.base.BaseFragmentVM");
        hashMap.put("com.dortania.consumer.controller.wechatlogin.WeChatLoginFragment", "com.dortania.consumer.base.BaseFragmentVM");
        hashMap.put("com.chuanglan.shanyan_sdk.RecommendGiftFragment", "com.dortania.consumer.base.BaseFragmentVM");
        // city: the pickers and the valuation screens take the plain activity and fragment models.
        for (String name : new String[]{"city.CityActivity", "brand.BrandSelcetEvluationActivity",
                "evluationsuccess.EvluationSuccessActivity", "residualtrent.ResidualTrentActivity",
                "sellcarsuccess.SellCarSuccessActivity"}) {
            hashMap.put("com.dortania.consumer.controller.activity." + name, BaseActivityVM.class.getName());
        }
        for (String name : new String[]{"brand.BrandSelectEvluationFragment", "evluationsuccess.EvluationSuccessFragment",
                "residualtrent.ResidualTrentFragment", "sellcarsuccess.SellCarSuccessFragment", "tabs.ValuationFragment",
                "tabs.SellCarFragment", "tabs.BuyNewCarFragment"}) {
            hashMap.put("com.dortania.consumer.controller.fragment." + name, BaseFragmentVM.class.getName());
        }
        hashMap.put("com.dortania.consumer.controller.activity.setting.SettingActivity", "com.dortania.consumer.base.BaseActivityVM");
        hashMap.put("com.dortania.consumer.controller.activity.account.CancelAccountActivity", "com.dortania.consumer.base.BaseActivityVM");
    }
}
