/*
 * Drives the card screens under Robolectric against the stub server: the home page and market,
 * search, and selling cards. Sale tests sign in and verify through the base class, open the sale
 * page with openSale, pick a face with chooseFace or enterFace, submit through commit, then read
 * orders back with orders() and the balance with refreshUser. The helpers read
 * ShadowDialog.getLatestDialog, so each must run right after the step that shows its dialog.
 */
package com.velreza.card.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.AppTestBase;
import com.velreza.card.R;
import com.velreza.card.application.MyApplication;
import com.velreza.card.bean.OrderBean;
import com.velreza.card.net.ApiImpl;
import com.velreza.card.net.ApiPageResponse;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.view.TextViewSwitcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class CardsTest extends AppTestBase {

    /**
     * Reads a TextView's text below root; a cast error follows if the id names another kind of
     * view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheServersDataAndTheMenuOpensTheMarketOnThatType() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView menu = main.findViewById(R.id.rv_menu);
        RecyclerView hot = main.findViewById(R.id.rv_hot);
        TextViewSwitcher notices = main.findViewById(R.id.ts_notice);
        // Home data arrives over the network, so the test waits for all three lists and the two
        // banner pages before reading any row.
        waitFor(() -> menu.getAdapter().getItemCount() == 3 && hot.getAdapter().getItemCount() == 3 && notices.getChildCount() == 3);
        androidx.viewpager.widget.ViewPager banner = main.findViewById(R.id.pager_banner);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        assertEquals("平台公告", text(notices.getChildAt(0), R.id.tv_title));
        main.findViewById(R.id.rv_menu).measure(0, 0);
        assertEquals("加油卡", text(menu.findViewHolderForAdapterPosition(1).itemView, R.id.tv_menu));
        assertEquals("京东E卡", text(hot.findViewHolderForAdapterPosition(0).itemView, R.id.tv_hot));

        // Tapping the second menu row starts an intent carrying page index 2; feeding it back
        // through newIntent makes the same MainActivity switch its pager to that page.
        menu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_root).performClick();
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals(2, route.getIntExtra(RouteUtil.BUNDLE_CARD_LIST_PAGE, -1));
        controller.newIntent(route);
        waitFor(() -> ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem() == 2);
        RecyclerView types = main.findViewById(R.id.recycle_type);
        RecyclerView cards = main.findViewById(R.id.recycle_card);
        waitFor(() -> types.getAdapter().getItemCount() == 3);
        types.measure(0, 0);
        // Laying the list out creates its view holders; the row at position 1 must then show its
        // line marker.
        types.layout(0, 0, 300, 2000);
        assertEquals(View.VISIBLE, types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_line).getVisibility());
        assertEquals(3 + 4, cards.getAdapter().getItemCount());

        main.findViewById(R.id.iv_customer).performClick();
        Dialog customer = ShadowDialog.getLatestDialog();
        assertTrue(customer.isShowing());
        // Choosing the chat option opens a second dialog, so the latest dialog is now the one
        // holding the QR code image.
        customer.findViewById(R.id.ll_wx).performClick();
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.iv_company_qrcode);
        assertEquals(R.drawable.ic_dialog_customer, shadowOf(qr.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchKeepsHistoryRefusesAnEmptyQueryAndFindsCards() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Searching with an empty field only toasts; after typing, the query is stored at the head
        // of the history and the result page is started.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        type(search.getWindow().getDecorView(), R.id.met_search, "京东");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("京东", DataUtils.getHistorySearch(context).getFirst());
        Intent result = shadowOf(search).getNextStartedActivity();
        // The result page is built from the intent search started, so it receives the same query.
        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        RecyclerView list = found.findViewById(R.id.rv_search_result);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView hot = search.findViewById(R.id.rv_hot);
        waitFor(() -> hot.getAdapter().getItemCount() == 3);
    }

    /**
     * Clearing the application's menu list and waiting until it is filled again makes the sale
     * page start from this test's server data; the page then shows a dialog on start, which the
     * second wait catches.
     */
    private SaleCardActivity openSale(int typeId, int cardId) {
        MyApplication.getApplication().setMenuList(null);
        waitFor(() -> !MyApplication.getApplication().getMenuList().isEmpty());
        Intent intent = new Intent(context, SaleCardActivity.class)
                .putExtra(RouteUtil.BUNDLE_SALE_CARD_TYPE_PAGE, typeId).putExtra(RouteUtil.BUNDLE_SALE_CARD_CARD_PAGE, cardId);
        SaleCardActivity sale = Robolectric.buildActivity(SaleCardActivity.class, intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return sale;
    }

    private void chooseFace(int position) {
        // The dialog's list appears and fills once its data arrives, so both waits come before the
        // tap.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_face) != null);
        Dialog faces = ShadowDialog.getLatestDialog();
        RecyclerView list = faces.findViewById(R.id.rv_face);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        tapRow(list, position);
    }

    /** Types the value into the face or rate dialog now shown and confirms it. */
    private void enterFace(String value) {
        // Typing replaces the field's whole text, since type selects everything first.
        type(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.et_face, value);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    private void commit(SaleCardActivity sale) {
        // Submitting opens a confirm dialog whose two agreement boxes must both be checked before
        // commit is tapped.
        sale.findViewById(R.id.tv_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((CheckBox) confirm.findViewById(R.id.cb_check_agreement)).setChecked(true);
        ((CheckBox) confirm.findViewById(R.id.cb_check_agreement01)).setChecked(true);
        confirm.findViewById(R.id.tv_commit).performClick();
        // A successful sale leaves the page by starting the main page on index 3, so the wait ends
        // only when that intent exists.
        waitFor(() -> shadowOf(sale).peekNextStartedActivity() != null);
        Intent orders = shadowOf(sale).getNextStartedActivity();
        assertEquals(3, orders.getIntExtra(RouteUtil.BUNDLE_MAIN_PAGE, -1));
    }

    private List<OrderBean> orders() {
        // The callback fills a one-slot array because the lambda and inner class need a final
        // holder; the unchecked cast restores the row type.
        Object[] rows = {null};
        ApiImpl.getInstance(context).getOrderList("", 10, 1, 0, 0, "", new Done<ApiPageResponse<List<OrderBean>>>(null) {
            @Override
            public void onSuccess(ApiPageResponse<List<OrderBean>> data) {
                rows[0] = data.rows;
            }
        });
        waitFor(() -> rows[0] != null);
        @SuppressWarnings("unchecked") List<OrderBean> list = (List<OrderBean>) rows[0];
        return list;
    }

    @Test
    public void sellingOneCardStoresTheOrderAndCreditsTheBalance() throws Exception {
        signIn("13900000001");
        verify();
        // Signed in and verified, the user opens card 11 of type 1; submit is refused with a toast
        // until a face is chosen.
        SaleCardActivity sale = openSale(1, 11);
        assertEquals("京东E卡", text(sale.getWindow().getDecorView(), R.id.tv_card_name));
        sale.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择面值", ShadowToast.getTextOfLatestToast());
        chooseFace(0);
        // Face 0 is 100 at 95折, so after the sale the balance is 100 × 0.95 = 95.00.
        assertEquals("￥100", text(sale.getWindow().getDecorView(), R.id.tv_card_face));
        assertEquals("95折", text(sale.getWindow().getDecorView(), R.id.tv_card_discount));
        type(sale.getWindow().getDecorView(), R.id.et_number, "1234567890123456");
        type(sale.getWindow().getDecorView(), R.id.et_password, "6543210987654322");
        Thread.sleep(600);
        commit(sale);
        List<OrderBean> orders = orders();
        assertEquals(1, orders.size());
        assertEquals("1234567890123456", orders.get(0).cardNum);
        assertEquals(1, orders.get(0).status);
        assertEquals("95.00", refreshUser().balance);
    }

    @Test
    public void aCustomFaceThatIsNoWholeNumberIsToldAndTheDialogStays() throws Exception {
        signIn("13900000003");
        verify();
        openSale(2, 21);
        chooseFace(0);
        Dialog face = ShadowDialog.getLatestDialog();
        // A fractional custom face is refused with a toast, and the dialog stays open for another
        // value.
        type(face.getWindow().getDecorView(), R.id.et_face, "100.5");
        face.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入有效的数字面值", ShadowToast.getTextOfLatestToast());
        assertTrue(face.isShowing());
    }

    @Test
    public void aSecondFaceIsCheckedAgainstItsOwnRangesOnly() throws Exception {
        signIn("13900000004");
        verify();
        // Card 12 takes a rate rather than an amount: 0.9 passes for the first face, yet the same
        // 0.9 is refused for the second face, whose range is 0.8 to 0.88.
        SaleCardActivity sale = openSale(1, 12);
        chooseFace(0);
        enterFace("0.9");
        // Tapping the face field reopens the face dialog so another entry can be picked.
        sale.findViewById(R.id.tv_card_face).performClick();
        chooseFace(1);
        enterFace("0.9");
        assertEquals("费率需在0.8-0.88之间", ShadowToast.getTextOfLatestToast());

        // Card 21 takes an amount: 50 passes for its first face and fails the second face's 100 to
        // 300 range.
        SaleCardActivity custom = openSale(2, 21);
        chooseFace(0);
        enterFace("50");
        custom.findViewById(R.id.tv_card_face).performClick();
        chooseFace(1);
        enterFace("50");
        assertEquals("面值需在100-300元之间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSaleOpenedBeforeSigningInChecksTheSignedInUser() throws Exception {
        // The page is opened while signed out, and sign-in follows without verification; submit
        // must then report the missing verification, so the page checks the user at submit time
        // rather than at opening.
        SaleCardActivity sale = openSale(1, 11);
        signIn("13900000005");
        chooseFace(0);
        type(sale.getWindow().getDecorView(), R.id.et_number, "1234567890123456");
        type(sale.getWindow().getDecorView(), R.id.et_password, "6543210987654322");
        sale.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先进行认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sellingABatchWithACustomRateStoresOneOrderACard() throws Exception {
        signIn("13900000002");
        verify();
        // 0.99 is outside the rate range, the toast names the range, and the same dialog then
        // takes 0.9, which shows as 90折.
        SaleCardActivity sale = openSale(1, 12);
        chooseFace(0);
        Dialog custom = ShadowDialog.getLatestDialog();
        type(custom.getWindow().getDecorView(), R.id.et_face, "0.99");
        custom.findViewById(R.id.tv_confirm).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("费率需在"));
        type(custom.getWindow().getDecorView(), R.id.et_face, "0.9");
        custom.findViewById(R.id.tv_confirm).performClick();
        assertEquals("90折", text(sale.getWindow().getDecorView(), R.id.tv_card_discount));
        // Card 12 hides the batch row, so only a secret is typed before committing.
        assertEquals(View.GONE, sale.findViewById(R.id.rl_batch).getVisibility());
        type(sale.getWindow().getDecorView(), R.id.et_password, "1111222233334444");
        commit(sale);

        SaleCardActivity batch = openSale(2, 21);
        chooseFace(0);
        Dialog face = ShadowDialog.getLatestDialog();
        type(face.getWindow().getDecorView(), R.id.et_face, "100");
        face.findViewById(R.id.tv_confirm).performClick();
        batch.findViewById(R.id.rl_batch).performClick();
        // The batch field takes one secret per line; two lines give two orders, which with the
        // first sale makes three.
        type(batch.getWindow().getDecorView(), R.id.et_batch, "11112222333344445556\n11112222333344445557");
        commit(batch);
        List<OrderBean> orders = orders();
        assertEquals(3, orders.size());
        assertEquals(3, orders.get(0).status);
        // The first two rows are the batch's two orders and share one batch number.
        assertEquals(orders.get(0).batchNo, orders.get(1).batchNo);
        assertEquals("274.00", refreshUser().balance);
    }
}
