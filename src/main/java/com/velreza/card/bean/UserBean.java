/*
 * User profile and account figures, read and written through public fields. Money values such as
 * balance, canWithdrawBalance, unsettledAmount, earnestAmount and sellCardQuota are held as
 * Strings, not numbers. isSetFundPassWord is the only boolean. credentialLevel (codes 1 to 3) and
 * enterpriseContractStatus (codes 1 to 2) are also Strings.
 */
package com.velreza.card.bean;

public class UserBean {
    public String idNum;
    public String level;
    public String userId;
    public String name;
    public String mobile;
    public String company;
    public String balance;
    public String notes;
    public String canWithdrawBalance;
    public String totalFaceValue;
    public String totalSettAmount;
    public String auditAmount;
    public boolean isSetFundPassWord;
    public String bindBankCard;
    public String enterpriseStatus;
    public String nickName;
    public String regnum;//注册码
    public String registerTime;
    public String credentialLevel;//凭证级别：1-法人身份验证 2-人脸实名认证 3-银行卡实名认证
    public String enterpriseContractStatus;//企业合同签约状态:1-未签约 2-已签约
    public String unsettledAmount;//待结算金额
    public String earnestAmount;//保证金
    public String sellCardQuota;//可卖卡密额度
}
