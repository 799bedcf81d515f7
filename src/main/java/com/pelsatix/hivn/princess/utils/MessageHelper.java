/*
 * Supplies the game's user-facing dialog titles, messages, labels and button captions in either
 * Vietnamese or English. A static initializer asks Utils once for the language and keeps the
 * answer in a flag. Nearly every getter then returns one of two variants with a single conditional
 * on that flag. The only exceptions are getTextGift and getTextItem, which return a fixed English
 * word. Because the flag is set only while the class loads, the language in effect at the first
 * use of any getter stays in place for the rest of the process.
 */
package com.pelsatix.hivn.princess.utils;

public class MessageHelper {

	/**
	 * Texts are kept as English/Vietnamese pairs, and each getter picks one half of a pair. Adding
	 * a new text therefore needs both variants plus a getter that tests the language flag.
	 */
	private static final String EXIT_TITLE_EN = "EXIT GAME";
	private static final String EXIT_TITLE_VI = "THOÁT GAME";
	private static final String EXIT_MESSAGE_EN = "Are you sure you want to exit game?";
	private static final String EXIT_MESSAGE_VI = "Bạn có chắc muốn thoát game?";

	private static final String NO_VI = "Không";
	private static final String YES_VI = "Có";
	private static final String NO_EN = "No";
	private static final String YES_EN = "Yes";

	private static final String OK_VI = "Đồng ý";
	private static final String CANCEL_VI = "Hủy";
	private static final String OK_EN = "Ok";
	private static final String CANCEL_EN = "Cancel";

	private static final String CONTINUE_EN = "Continue";
	private static final String CONTINUE_VI = "Tiếp tục";

	private static final String BUY_TITLE_EN = "PURCHASE CONFIRM";
	private static final String BUY_TITLE_VI = "XÁC NHẬN MUA ";
	private static final String BUY_MESSAGE_EN = "Do you really want to buy this item?";
	private static final String BUY_MESSAGE_VI = "Bạn có muốn mua vật phẩm này?";
	private static final String BUY_VI = "Mua";
	private static final String BUY_EN = "Buy";
	private static final String SEND_VI = "Gửi";
	private static final String SEND_EN = "Send";
	
	private static final String BUY_GOLD_TITLE_EN = "PURCHASE CONFIRM";
	private static final String BUY_GOLD_TITLE_VI = "XÁC NHẬN MUA ";
	/**
	 * G1 and G2 stay in the returned text as literal tokens, since no method here replaces them. A
	 * caller has to substitute the gold amount and the price, so that for example G1 becomes 1000
	 * and G2 becomes 0.99, before showing the message.
	 */
	private static final String BUY_GOLD_MESSAGE_EN = "Would you like to buy G1 golds for G2$ ";
	private static final String BUY_GOLD_MESSAGE_VI = "Bạn có muốn mua G1 vàng với giá G2$?";

	
	private static final String SEND_GOLD_TITLE_EN = "SEND GOLD TO FRIEND";
	private static final String SEND_GOLD_TITLE_VI = "TẶNG VÀNG CHO BẠN";
	/**
	 * S1 and S2 are literal tokens for the amount and the recipient, and they are returned
	 * unchanged for the caller to fill in.
	 */
	private static final String SEND_GOLD_MESSAGE_EN = "Would you like to send S1 golds to S2";
	private static final String SEND_GOLD_MESSAGE_VI = "Bạn có muốn tặng S1 vàng cho S2";
	
	private static final String LIMIT_SEND_GOLD_TITLE_EN = "SEND GOLD LIMITED";
	private static final String LIMIT_SEND_GOLD_TITLE_VI = "GIỚI HẠN TẶNG VÀNG";
	/**
	 * The limit of 10 sends per day exists only inside this text, and nothing in this class counts
	 * sends.
	 */
	private static final String LIMIT_SEND_GOLD_MESSAGE_EN = "Sorry, you cannot send more than 10 times per day.";
	private static final String LIMIT_SEND_GOLD_MESSAGE_VI = "Xin lỗi, bạn không thể gửi nhiều hơn 10 lần mỗi ngày.";
	
	private static final String RECEIVED_GOLD_TITLE_EN = "RECEIVED GOLD";
	private static final String RECEIVED_GOLD_TITLE_VI = "NHẬN VÀNG";
	/**
	 * G1 and G2 are literal tokens for the received amount and the sender, and they are left in
	 * place for the caller to replace.
	 */
	private static final String RECEIVED_GOLD_MESSAGE_EN = "You just received G1 golds from G2";
	private static final String RECEIVED_GOLD_MESSAGE_VI = "Bạn vừa nhận được G1 vàng từ G2";
	
	private static final String NOT_ENOUGH_GOLD_TITLE_EN = "NOT ENOUGH GOLD";
	private static final String NOT_ENOUGH_GOLD_TITLE_VI = "KHÔNG ĐỦ VÀNG";
	private static final String NOT_ENOUGH_GOLD_MESSAGE_EN = "Your gold is not enough to do, do you want to buy more golds?";
	private static final String NOT_ENOUGH_GOLD_MESSAGE_VI = "Số vàng của bạn không đủ. Bạn có muốn mua thêm vàng không?";

	private static final String ERROR_TITLE_EN = "ERROR";
	private static final String ERROR_TITLE_VI = "Xảy ra lỗi";
	private static final String ERROR_MESSAGE_EN = "Something wrong happened. Please restart the game";
	private static final String ERROR_MESSAGE_VI = "Đã xảy ra một vài lỗi, vui lòng khởi động lại game.";

	private static final String SYNC_ERROR_TITLE_EN = "SYNCHRONIZE ERROR";
	private static final String SYNC_ERROR_TITLE_VI = "LỖI ĐỒNG BỘ DỮ LIỆU";
	private static final String SYNC_ERROR_MESSAGE_EN = "Cannot synchronize data between client and server. Please do not modify any data.";
	private static final String SYNC_ERROR_MESSAGE_VI = "Không thể đồng bộ dữ liệu với máy chủ, bạn vui lòng đừng chỉnh sửa dữ liệu.";

	private static final String NETWORK_ERROR_TITLE_EN = "NO INTERNET CONNECTION";
	private static final String NETWORK_ERROR_TITLE_VI = "LỖI KẾT NỐI MẠNG";
	private static final String NETWORK_ERROR_MESSAGE_EN = "Cannot connect to server. Please check your network and try again later.";
	private static final String NETWORK_ERROR_MESSAGE_VI = "Không thể kết nối máy chủ. Vui lòng kiểm tra mạng internet của bạn.";

	/**
	 * Assigned only in the static block and never again, so a language change after the class has
	 * loaded does not affect the texts returned.
	 */
	private static boolean isVietnamese;

	static {
		// Runs once, on first use of the class. If Utils.isVietnamese throws here, Java reports an
		// ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError.
		isVietnamese = Utils.isVietnamese();
	}

	public static String getTitleExit() {
		return isVietnamese ? EXIT_TITLE_VI : EXIT_TITLE_EN;
	}

	public static String getMessageExit() {
		return isVietnamese ? EXIT_MESSAGE_VI : EXIT_MESSAGE_EN;
	}

	public static String getTitleError() {
		return isVietnamese ? ERROR_TITLE_VI : ERROR_TITLE_EN;
	}

	public static String getMessageError() {
		return isVietnamese ? ERROR_MESSAGE_VI : ERROR_MESSAGE_EN;
	}

	public static String getTitleBuy() {
		return isVietnamese ? BUY_TITLE_VI : BUY_TITLE_EN;
	}

	public static String getMessageBuy() {
		return isVietnamese ? BUY_MESSAGE_VI : BUY_MESSAGE_EN;
	}

	/**
	 * Returns the raw template with G1 and G2 still in it.
	 */
	public static String getMessageBuyGold() {
		return isVietnamese ? BUY_GOLD_MESSAGE_VI : BUY_GOLD_MESSAGE_EN;
	}
	
	public static String getTitleSendGold() {
		return isVietnamese ? SEND_GOLD_TITLE_VI : SEND_GOLD_TITLE_EN;
	}

	/**
	 * Returns the raw template with S1 and S2 still in it.
	 */
	public static String getMessageSendGold() {
		return isVietnamese ? SEND_GOLD_MESSAGE_VI : SEND_GOLD_MESSAGE_EN;
	}
	
	public static String getTitleLimitSendGold() {
		return isVietnamese ? LIMIT_SEND_GOLD_TITLE_VI : LIMIT_SEND_GOLD_TITLE_EN;
	}

	public static String getMessageLimitSendGold() {
		return isVietnamese ? LIMIT_SEND_GOLD_MESSAGE_VI : LIMIT_SEND_GOLD_MESSAGE_EN;
	}
	
	public static String getTitleReceivedGold() {
		return isVietnamese ? RECEIVED_GOLD_TITLE_VI : RECEIVED_GOLD_TITLE_EN;
	}

	/**
	 * Returns the raw template, so the amount and sender tokens must be substituted by the caller.
	 */
	public static String getMessageReceivedGold() {
		return isVietnamese ? RECEIVED_GOLD_MESSAGE_VI : RECEIVED_GOLD_MESSAGE_EN;
	}
	
	public static String getTitleNotEnoughGold() {
		return isVietnamese ? NOT_ENOUGH_GOLD_TITLE_VI : NOT_ENOUGH_GOLD_TITLE_EN;
	}

	public static String getMessageNotEnoughGold() {
		return isVietnamese ? NOT_ENOUGH_GOLD_MESSAGE_VI : NOT_ENOUGH_GOLD_MESSAGE_EN;
	}
	
	public static String getTitleNetworkError() {
		return isVietnamese ? NETWORK_ERROR_TITLE_VI : NETWORK_ERROR_TITLE_EN;
	}

	public static String getMessageNetworkError() {
		return isVietnamese ? NETWORK_ERROR_MESSAGE_VI : NETWORK_ERROR_MESSAGE_EN;
	}
	
	public static String getTitleSyncError() {
		return isVietnamese ? SYNC_ERROR_TITLE_VI : SYNC_ERROR_TITLE_EN;
	}

	public static String getMessageSyncError() {
		return isVietnamese ? SYNC_ERROR_MESSAGE_VI : SYNC_ERROR_MESSAGE_EN;
	}
	
	/**
	 * From here on the texts are inline literals instead of constants, but the same flag selects
	 * between them.
	 */
	public static String getTextFriend() {
		return isVietnamese ? "những người bạn" : "friends";
	}

	/**
	 * Returns the same English word whatever the language flag says, because the flag is not
	 * consulted.
	 */
	public static String getTextGift() {
		return "gifts";
	}

	/**
	 * Like getTextGift, this ignores the language flag.
	 */
	public static String getTextItem() {
		return "items";
	}
	
	public static String getTextMaxBet() {
		return isVietnamese ? "Đã đặt tối đa" : "Maximum to bet";
	}
	
	public static String getTextPutBet() {
		return isVietnamese ? "Vui lòng đặt cược" : "Please place a bet";
	}
	
	public static String getTextRanking() {
		return isVietnamese ? "Xếp hạng" : "Ranking";
	}
	
	public static String getTextFbInvite() {
		return isVietnamese ? "Mời bạn" : "Fb Invite";
	}
	
	public static String getTextShop() {
		return isVietnamese ? "Cửa hàng" : "Shop";
	}
	
	public static String getTextSound() {
		return isVietnamese ? "Âm thanh" : "Sound";
	}
	
	public static String getTextBonus() {
		return isVietnamese ? "Thưởng" : "Bonus";
	}

	public static String getTextGold() {
		return isVietnamese ? "vàng" : "golds";
	}

	public static String getTextThanks() {
		return isVietnamese ? "Cám ơn bạn rất nhiều!" : "Thanks you so much!";
	}

	public static String getTextItemDescript() {
		return isVietnamese ? "(Ý nghĩa: Vật phẩm này sẽ giúp bạn trúng thưởng lớn hơn)"
				: "(Description: If you bet and win, you will get more golds with this item)";
	}

	/**
	 * The trailing " : " separator lets a value be appended directly, so that for example "Buy : "
	 * followed by an item name reads as one label.
	 */
	public static String getTextBuy() {
		return isVietnamese ? "Mua : " : "Buy : ";
	}

	public static String getTextPurchasingFailed() {
		return isVietnamese ? "MUA HÀNG THẤT BẠI" : "PURCHASING FAILED";
	}

	public static String getTextTryAgain() {
		return isVietnamese ? "Vui lòng thử lại sau." : "Please try again later.";
	}

	public static String getTextNetworkProblem() {
		return isVietnamese ? "Lỗi kết nối mạng" : "NETWORK PROBLEM.";
	}

	public static String getContactUs() {
		return isVietnamese ? "[Vui lòng gửi mail đến support@game.example để được hỗ trợ]"
				: "[If you need any support, please send email to support@game.example]";
	}

	/**
	 * The trailing separator leaves room for an appended amount, giving "Price : 100" for a price
	 * of 100.
	 */
	public static String getTextPrice() {
		return isVietnamese ? "Giá : " : "Price : ";
	}

	/**
	 * The reward of 20 golds is fixed inside both texts and is not read from any value. Changing
	 * the reward means editing both strings.
	 */
	public static String getTextBonusAdvertising() {
		return isVietnamese ? "Bạn vừa nhận được 20 vàng khi nhấn vào quảng cáo."
				: "You just received 20 golds for clicking advertising.";
	}

	/**
	 * Repeats the same fixed amount of 20 golds as getTextBonusAdvertising, so the two texts need
	 * to be changed together.
	 */
	public static String getTextAdvertising() {
		return isVietnamese ? "Bạn sẽ nhận được 20 vàng khi nhấn vào quảng cáo."
				: "You will receive 20 golds for clicking advertising.";
	}

	/**
	 * Contains the literal token G1 for the invite reward, which the caller replaces with the
	 * actual amount.
	 */
	public static String getTextBonusInviting() {
		return isVietnamese ? "Bạn vừa nhận được G1 vàng khi mời bạn cùng chơi."
				: "You just received G1 golds for invited friends.";
	}

	public static String getTextIgnoreAdvertising() {
		// The count of 3 ignored ads is part of the text only, and no counting happens here.
		return isVietnamese ? "Bỏ qua quảng cáo 3 lần, nó sẽ không làm phiền bạn nữa."
				: "Ignore advertising 3 times, it will not appears anymore.";
	}

	public static String getTextFacebookSavingScore() {
		return isVietnamese ? "Lưu điểm Facebook" : "Facebook Score";
	}

	public static String getTextFacebookPermission() {
		return isVietnamese ? "Trò chơi này yêu cầu bạn cho phép lưu điểm chiến thắng trên Facebook (điều này sẽ không đăng bất kỳ thông tin nào lên tường hoặc dòng thời gian trên Facebook của bạn). Bạn có chấp nhận không ?"
				: "This game required having user permission to save score to Facebook (NOT post anything to your Facebook's wall or timeline). Please approved this permission.";
	}

	/**
	 * The button getters select from the constant pairs declared at the top of the class, so a
	 * caption is changed by editing the constant.
	 */
	public static String getButtonYES() {
		return isVietnamese ? YES_VI : YES_EN;
	}

	public static String getButtonNO() {
		return isVietnamese ? NO_VI : NO_EN;
	}

	public static String getButtonOK() {
		return isVietnamese ? OK_VI : OK_EN;
	}

	public static String getButtonCANCEL() {
		return isVietnamese ? CANCEL_VI : CANCEL_EN;
	}

	public static String getButtonCONTINUE() {
		return isVietnamese ? CONTINUE_VI : CONTINUE_EN;
	}

	public static String getButtonBUY() {
		return isVietnamese ? BUY_VI : BUY_EN;
	}
	
	public static String getButtonSEND() {
		return isVietnamese ? SEND_VI : SEND_EN;
	}

}
