/*
 * Dialog that shows the cards of CardManager.cards three per page in a grid so one can be sent as
 * a gift to a recipient. showFor sets the recipient, resets the page indicator and rebuilds the
 * grid. The next and prev listeners move the indicator and call refreshPage, which slices giftList
 * by the indicator's 1-based page. A tapped card starts GiftRequestThread, which reads recipient
 * and posts message 200 to handler for GiftDialogHandler. The page count is computed only once, in
 * the constructor.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.solbelor.empire.R;
import com.solbelor.empire.card.CardManager;
import com.solbelor.empire.helper.KeyHandler;
import com.solbelor.empire.ui.adapter.CardAdapter;
import com.solbelor.empire.ui.customized.PageIndicater;

import java.util.List;

// 赠送礼物的浮层。

public final class GiftDialog extends Dialog {

	/**
	 * Its 1-based page chooses which slice of giftList the grid and CardItemClickListener use.
	 */
	PageIndicater pageIndicator;

	/**
	 * Bound to the thread that constructs the dialog; GiftRequestThread posts message 200 here.
	 */
	Handler handler = new GiftDialogHandler(this);

	private View panel;
	private ImageView titleImage;

	private GridView gridView;
	private ImageView closeButton;
	private ImageView nextButton;
	private ImageView prevButton;

	private CardAdapter adapter;

	/**
	 * Field initializers run after the Dialog constructor, so getContext already returns the
	 * dialog's context.
	 */
	public ProgressDialog progressDialog = new ProgressDialog(this.getContext());

	/**
	 * Holds CardManager.cards itself, not a copy.
	 */
	List giftList;

	/**
	 * Player the gift goes to; it stays empty until showFor sets it.
	 */
	String recipient;

	// 构造函数//
	public GiftDialog(final Context context) {
		super(context, R.style.customized_dialog);
		this.giftList = CardManager.cards;
		this.recipient = "";

		this.setContentView(R.layout.gift_dialog);
		// 初始化背景
		this.gridView = (GridView) this.findViewById(R.id.cards);
		this.gridView.setOnItemClickListener(new CardItemClickListener(this));
		this.panel = this.findViewById(R.id.panel);
		this.panel
				.setBackgroundDrawable(com.solbelor.empire.assets.ImageAssets.panelBackground);
		// titleBitmap
		this.titleImage = (ImageView) this.findViewById(R.id.title);
		this.titleImage
				.setImageBitmap(com.solbelor.empire.assets.ImageAssets.titleBitmap);
		this.closeButton = (ImageView) this.findViewById(R.id.close);
		this.nextButton = (ImageView) this.findViewById(R.id.next);
		this.prevButton = (ImageView) this.findViewById(R.id.prev);
		this.nextButton
				.setImageBitmap(com.solbelor.empire.assets.ImageAssets.nextButtonImage);
		this.prevButton
				.setImageBitmap(com.solbelor.empire.assets.ImageAssets.prevButtonImage);
		this.nextButton.setOnClickListener(new NextPageClickListener(this));
		this.prevButton.setOnClickListener(new PrevPageClickListener(this));
		this.closeButton.setOnClickListener(new GiftCloseClickListener(this));
		this.pageIndicator = (PageIndicater) this
				.findViewById(R.id.pageIndicater);
		this.pageIndicator.setImages(
				com.solbelor.empire.assets.ImageAssets.pageOn,
				com.solbelor.empire.assets.ImageAssets.pageOff);
		// Ceiling of size/3: 7 cards give 2 full pages plus 1 for the remainder, so 3.
		int pageCount = this.giftList.size() / 3;
		if (this.giftList.size() % 3 != 0) {
			pageCount++;
		}
		this.pageIndicator.setPageCount(pageCount);
		this.refreshPage();
	}

	// 显示该浮层//
	public final void showFor(final String player) {
		super.show();
		this.recipient = player;
		// The indicator is reset before refreshPage, which reads its page to pick the slice.
		this.pageIndicator.reset();
		this.refreshPage();
		this.panel
				.setBackgroundDrawable(com.solbelor.empire.assets.ImageAssets.panelBackground);
	}

	// 创建内容//
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// 刷新记录//
	final void refreshPage() { // 设置每一页的内容。
		// Example: page 3 of 7 cards gives fromIndex 6 and toIndex 9, which is clamped to 7, a
		// one-card slice.
		int page = this.pageIndicator.getPage() - 1;
		int fromIndex = page * 3;
		int toIndex = fromIndex + 3;
		if (toIndex >= this.giftList.size()) {
			toIndex = this.giftList.size();
		}
		// subList is a view backed by giftList, not a separate list.
		List pageCards = this.giftList.subList(fromIndex, toIndex);
		adapter = new CardAdapter(this.getContext(), pageCards);
		gridView.setAdapter(this.adapter);

	}

	// 按键事件先交给 KeyHandler 处理
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Returning true when KeyHandler takes the key keeps the Dialog's default key handling
		// from running.
		return KeyHandler.handleKey(keyCode) ? true : super.onKeyDown(keyCode,
				event);
	}
}
