/*
 * Drives the order, balance and withdrawal screens under Robolectric against the stub server.
 * Tests sign in and verify through the base class and create orders directly through the API with
 * sell or sellCards. Where a withdrawal needs them, a test sets a fund password with
 * setFundPassword and then adds an account with addAccount, in that order, since adding types that
 * password. Each test then opens activities and checks lists, toasts and the refreshed balance.
 */
package com.velreza.card.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.AppTestBase;
import com.velreza.card.R;
import com.velreza.card.net.ApiImpl;
import com.velreza.card.utils.DataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FundsTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Sells cards through the app's API: secrets ending in an odd digit fail at the stub. */
    private void sell(String cards, int submitType) {
        boolean[] done = {false};
        // Every call passes the fixed arguments 11 and 111 with two empty strings; cards is a
        // comma list of number,secret pairs and submitType is passed through unchanged.
        ApiImpl.getInstance(context).saleCardCommit(11, 111, "", "", cards, submitType, new Done<>(() -> done[0] = true));
        waitFor(() -> done[0]);
    }

    /** Sells that many cards one by one, all of which succeed. */
    private void sellCards(int count) {
        StringBuilder cards = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Each pair is a 16-digit number and secret built from 2 × i; for i = 1 this gives
            // ",1000000000000002,2000000000000002". Every secret ends in an even digit, so all of
            // them succeed.
            cards.append(String.format(",1%015d,2%015d", 2 * i, 2 * i));
        }
        // substring(1) drops the leading comma; a count of 0 leaves the builder empty and
        // substring throws.
        sell(cards.substring(1), 1);
    }

    private void setFundPassword() {
        FindFundPassActivity find = Robolectric.buildActivity(FindFundPassActivity.class).setup().get();
        String mobile = DataUtils.getUserInfo(context).mobile;
        // The page shows the signed-in mobile number, read from the stored profile.
        assertEquals(mobile, text(find.getWindow().getDecorView(), R.id.tv_account));
        // The sign-up code is kept so the wait can tell when a new code has reached the server's
        // SMS log.
        String signUpCode = server.lastSms(mobile);
        find.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> !server.lastSms(mobile).equals(signUpCode));
        type(find.getWindow().getDecorView(), R.id.et_letter, server.lastSms(mobile));
        type(find.getWindow().getDecorView(), R.id.met_password, "pay123");
        type(find.getWindow().getDecorView(), R.id.met_confirm_password, "pay123");
        find.findViewById(R.id.tv_forget).performClick();
        // The page finishes on success; the refreshed profile must then report a fund password.
        waitFor(find::isFinishing);
        assertTrue(refreshUser().isSetFundPassWord);
    }

    private void addAccount(String account) {
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        type(add.getWindow().getDecorView(), R.id.et_account, account);
        // pay123 is the fund password that setFundPassword sets, so setFundPassword must have run
        // first.
        type(add.getWindow().getDecorView(), R.id.et_password, "pay123");
        add.findViewById(R.id.tv_add).performClick();
        waitFor(add::isFinishing);
    }

    @Test
    public void ordersAndBatchesListByStatusAndOpenTheirDetails() throws Exception {
        signIn("13700000001");
        verify();
        // Two pairs are sold with submitType 2; the second secret ends in 3, so only the first
        // card succeeds.
        sell("1234567890123456,6543210987654322,1234567890123457,6543210987654323", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_order).performClick();
        RecyclerView list = main.findViewById(R.id.rv_order);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The list first shows all orders, with v_line_all shown and rl_finish not shown.
        assertTrue(main.findViewById(R.id.v_line_all).isShown() && !main.findViewById(R.id.rl_finish).isShown());
        main.findViewById(R.id.rl_fail).performClick();
        // The fail filter leaves only the failed order, and its detail page copies the number
        // 1234567890123457.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        // tapRow lays the list out so the row's view holder exists; the detail link then starts
        // the detail intent.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_detail).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        assertEquals("95折", text(order.getWindow().getDecorView(), R.id.tv_submit_discount));
        order.findViewById(R.id.iv_copy_number).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1234567890123457", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The batch tab shows both cards as one row; its settlement of 95.00 comes from the one
        // succeeded card at 95折.
        main.findViewById(R.id.tv_batch).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_detail).performClick();
        BatchOrderDetailActivity batch = Robolectric.buildActivity(BatchOrderDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("￥95.00", text(batch.getWindow().getDecorView(), R.id.tv_sett_amount));
        RecyclerView cards = batch.findViewById(R.id.rv_card);
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
    }

    @Test
    public void eachPullUpLoadsTheNextPageAndAPullDownShowsANewOrder() throws Exception {
        signIn("13700000005");
        verify();
        // 25 orders give pages of 10, so the count goes 10, 20, 25 over two pull-ups.
        sellCards(25);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_order).performClick();
        RecyclerView list = main.findViewById(R.id.rv_order);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pull(list, false);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        pull(list, false);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        // Leaving the tab and coming back reloads only the first page.
        main.findViewById(R.id.rb_home).performClick();
        main.findViewById(R.id.rb_order).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        sell("3000000000000000,4000000000000000", 1);
        // After a new sale, a pull-down refreshes to one page of 10 whose first row is the new
        // card.
        pull(list, true);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        tapRow(list, 0);
        assertEquals("卡号：3000000000000000", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_order_card_number));
    }

    @Test
    public void aFundFlowPageThatFailedToLoadIsAskedForAgain() throws Exception {
        signIn("13700000007");
        verify();
        // 12 sales give a first flow page of 10 rows.
        sellCards(12);
        AccountFlowActivity flow = Robolectric.buildActivity(AccountFlowActivity.class).setup().get();
        RecyclerView changes = flow.findViewById(R.id.rv_flow);
        waitFor(() -> changes.getAdapter().getItemCount() == 10);
        // The first pull-up runs with the server unreachable, so that page fails; the second
        // pull-up must ask for the same page again, bringing the total to 12.
        offline(() -> pull(changes, false));
        pull(changes, false);
        waitFor(() -> changes.getAdapter().getItemCount() == 12 && changes.isShown());
    }

    @Test
    public void mineShowsBalancesAndSendsAWithdrawalWithoutFundPasswordToSetOne() throws Exception {
        signIn("13700000002");
        verify();
        // One card sold at 95折 gives a balance of 95.00 and the primary verification label.
        sell("1234567890123456,6543210987654322", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> "95.00".equals(text(main.getWindow().getDecorView(), R.id.tv_mine_balance)));
        assertEquals("初级认证", text(main.getWindow().getDecorView(), R.id.tv_mine_is_auth));
        main.findViewById(R.id.iv_mine_hint).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Without a fund password, a withdrawal only toasts and starts the page that sets one.
        main.findViewById(R.id.tv_withdraw).performClick();
        assertEquals("您还未设置提现密码，快去设置吧!", ShadowToast.getTextOfLatestToast());
        assertEquals(FindFundPassActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawalLowersTheBalanceAndWritesRecordsAndFundFlow() throws Exception {
        signIn("13700000003");
        verify();
        sell("1234567890123456,6543210987654322", 1);
        // A fund password and an account are needed before the withdrawal page can send anything.
        setFundPassword();
        addAccount("pay@example.com");

        ToWithdrawActivity withdraw = Robolectric.buildActivity(ToWithdrawActivity.class).setup().get();
        View root = withdraw.getWindow().getDecorView();
        // The page loads the account over the network, so the test waits for it before typing.
        waitFor(() -> "pay@example.com".equals(text(root, R.id.tv_account)));
        type(root, R.id.et_sum_money, "200");
        type(root, R.id.met_password, "pay123");
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        // 200 is above the 95.00 balance.
        assertEquals("余额不足！", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_sum_money, ".5");
        // The field turns a leading dot into 0.5, which is below the 1 yuan minimum.
        assertEquals("0.5", text(root, R.id.et_sum_money));
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        assertEquals("单笔可转出最小金额为1元,最大金额为50000元", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_sum_money, "50");
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        waitFor(withdraw::isFinishing);
        // 50 goes through, and the balance drops to 95.00 − 50 = 45.00.
        assertEquals("45.00", refreshUser().balance);

        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv_with);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The only record is a success, so the fail filter empties the list and the success filter
        // shows it again.
        records.findViewById(R.id.tv_status_fail).performClick();
        waitFor(() -> records.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        records.findViewById(R.id.tv_status_sucess).performClick();
        waitFor(() -> rows.getVisibility() == View.VISIBLE);
        tapRow(rows, 0);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_detail).performClick();
        WithdrawRecordDetailActivity detail = Robolectric.buildActivity(WithdrawRecordDetailActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        assertEquals("pay@example.com", text(detail.getWindow().getDecorView(), R.id.tv_account));

        AccountFlowActivity flow = Robolectric.buildActivity(AccountFlowActivity.class).setup().get();
        RecyclerView changes = flow.findViewById(R.id.rv_flow);
        // The flow holds the sale credit and the withdrawal; the withdrawal filter keeps one row.
        waitFor(() -> changes.getAdapter().getItemCount() == 2);
        flow.findViewById(R.id.tv_status_with).performClick();
        waitFor(() -> changes.getAdapter().getItemCount() == 1);
        tapRow(changes, 0);
        assertEquals("提现", text(changes.findViewHolderForAdapterPosition(0).itemView, R.id.tv_order_card_name));
    }

    @Test
    public void aTypeWithoutAnAccountAsksForOneAndSendsNothing() throws Exception {
        signIn("13700000006");
        verify();
        setFundPassword();
        addAccount("pay@example.com");
        ToWithdrawActivity withdraw = Robolectric.buildActivity(ToWithdrawActivity.class).setup().get();
        View root = withdraw.getWindow().getDecorView();
        // onCreate and onResume each load the types and the first type's account.
        waitForNetwork();
        assertEquals("pay@example.com", text(root, R.id.tv_account));
        withdraw.findViewById(R.id.rl_withdraw_type).performClick();
        // Choosing the second withdrawal type, which has no account, changes the account line to
        // the add prompt.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_withdraw_type), 1);
        waitFor(() -> "立即去添加".equals(text(root, R.id.tv_account)));
        type(root, R.id.et_sum_money, "10");
        type(root, R.id.met_password, "pay123");
        // With no account chosen, submit stops at the toast asking for one.
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        assertEquals("请选择提现账户", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountsAreAddedPerTypeAndDeletedAfterConfirming() throws Exception {
        signIn("13700000004");
        verify();
        setFundPassword();
        WithdrawAccountActivity accounts = Robolectric.buildActivity(WithdrawAccountActivity.class).setup().get();
        View root = accounts.getWindow().getDecorView();
        // A new user starts with the empty view.
        waitFor(() -> accounts.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        addAccount("pay@example.com");
        // A second activity is built to read the list after the add.
        WithdrawAccountActivity shown = Robolectric.buildActivity(WithdrawAccountActivity.class).setup().get();
        waitFor(() -> "pay@example.com".equals(text(shown.getWindow().getDecorView(), R.id.tv_zfb)));
        shown.findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Deleting asks first; confirming shows the success toast, and the list falls back to the
        // empty view.
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> shown.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }
}
