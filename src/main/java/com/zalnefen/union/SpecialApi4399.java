/*
 * Holds the constants a caller uses to reach special platform features through a generic invoke
 * call: the API names, the result codes, the parameter keys and the callback keys. It also holds
 * the ids of the helper functions, grouped by thousands: 1xxx sharing, 2xxx notices, pictures and
 * OCS, 3xxx web pages, 4xxx the menu and 5xxx the society view. AssiFunc turns such an id into a
 * short display label.
 */
package com.zalnefen.union;

/**
 * 对特殊接口参数缓冲
 *
 */
public class SpecialApi4399 {
	/**获取已安装的辅助组件列表*/
	public static final String API_4399AssiSupportFunc="4399AssiSupportFunc";
	/**确认扫码登录*/
	public static final String API_4399ConfirmQRCodeLoginFunc="4399ConfirmQRCodeLoginFunc";		
	/**检查辅助组件支持情况*/
	public static final String API_4399CheckAssiSupportFunc="4399CheckAssiFupportFunc";	
	
	/**调用上传图像的接口*/
	public static final String API_4399UploadPictureFunc="4399UploadPictureFunc";
	
	/**调用4399分享接口*/
	public static final String API_4399Share="4399Share";
	
	/**调用mini版id绑定框架接口*/
	public static final String API_4399SenselessGetBindInfo="4399SenselessGetBindInfo";
	
	/**调用扫码登陆获取二维码接口*/
	public static final String API_4399LoginByQRCodeFunc="4399LoginByQRCodeFunc";
	
	/**调用账号独立绑定接口*/
	public static final String API_4399SenselessAccountSetFunc ="4399SenselessAccountSetFunc";
	
	/**
	 * Result codes for the special APIs. The last two tell the unbound and bound outcomes of the
	 * senseless binding call apart, and both count as success.
	 */
	public static final int CODE_FAILED=0;
	public static final int CODE_SUCCEED=1;
	public static final int CODE_CANCLE=2;
	public static final int CODE_LOADING=3;
	public static final int CODE_SUCCESS_SENSELESS_UNBIND=4;
	public static final int CODE_SUCCESS_SENSELESS_BINDED=5;
	
	/////////接口参数
	public static final String PARAM_KEY_SENSELESS_GET_BINDINFO="4399_param_get_bindinfo";
	
	
	/**
	 * Parameter key for the QR-code address used by the scan-login flow.
	 */
	public static final String PARAM_KEY_QRC_URL="4399_param_qrc_url";
	
	/**
	 * Keys for the picture upload call: a shrink flag and the picture itself.
	 */
	public static final String PARAM_KEY_UPLOAD_IS_SHRINK="4399_param_upload_is_shrink";
	public static final String PARAM_KEY_UPLOAD_PICTURE="4399_param_upload_picture";
	
	/**
	 * Keys for the share call: the title, description, link, type, an extra-parameters flag and a
	 * local image path.
	 */
	public static final String PARAM_KEY_SHARE_ITEM_TITLE="4399_param_share_item_title";
	public static final String PARAM_KEY_SHARE_ITEM_DESC="4399_param_share_item_desc";
	public static final String PARAM_KEY_SHARE_ITEM_LINK="4399_param_share_item_link";
	public static final String PARAM_KEY_SHARE_TYPE="4399_param_share_type";
	public static final String PARAM_KEY_SHARE_ITEM_IS_ADD_PARMS="4399_param_share_item_is_add_params";
	public static final String PARAM_KEY_SHARE_ITEM_IMAGE_PATH="4399_param_share_item_image_path";
	
	
	////////回调key
	public static final String KEY_UPLOAD_LOADING_CURRENT_FUNCS = "4399_api_upload_loading_current_funcs";
	/**
	 * Together with the current-count key above, this key reports upload progress as current out
	 * of total. KEY_ASSI_FUNCS carries the helper function list.
	 */
	public static final String KEY_UPLOAD_LOADING_TOTAL_FUNCS = "4399_api_upload_loading_total_funcs";
	public static final String KEY_ASSI_FUNCS = "4399_api_assi_funcs";
	
	
	
	////////////辅助组件列表获取结果
	public static  final int CODE_4399_GET_ASSI_SUPPORT_LIST_FAILED=0;
	/**
	 * Result codes for fetching the helper function list. They use the same 0 and 1 as CODE_FAILED
	 * and CODE_SUCCEED.
	 */
	public static  final int CODE_4399_GET_ASSI_SUPPORT_LIST_SUCCEED=1;
	
	public static final String Ssjj_ASSI_API_VERSION="3.7.6.0";//4399移动版本
	
	public static final String Ssjj_SDK_API_VERSION="3.7.14.0";//4399 sdk 版本
	
	

	/**辅助功能id及名称*/
	public static class AssiFunc{
		//以下为相应功能id
		/** 分享游戏 */
		public final static int	SHARE_GAME	= 1001;
		/** 分享图片 */
		public final static int	SHARE_IMG	 = 1002;
		/** 发送通知 */
		public final static int	NOTICE	= 2001;
		/** 图片管理 */
		public final static int	SHOW_PIC	 = 2002;
		/** OCS管理 */
		public final static int	SHOW_OCS	= 2003;
		/** 用户中心 */
		public final static int	WEB_USER	= 3001;
		/** 论坛社区 */
		public final static int	WEB_BBS	= 3002;
		/** 游戏充值 */
		public final static int	WEB_CHARGE	= 3003;
		/** 官网*/
		public final static int	WEB_HOME	= 3004;
		/** 活动管理*/
		public final static int	WEB_ACTIVITY	= 3005;
		/** 礼包管理 */
		public final static int	WEB_GIFT	= 3006;
		/** 隐藏菜单 */
		public final static int	MENU_HIDE	= 4001;	
		/** 打开游戏圈子 */
		public final static int SHOW_SOCIETY	= 5001;	
		
		/**
		 * Maps a helper function id to its short label. Every one of the 13 ids declared above has
		 * a case. An id with no case, such as 9999 or 0, keeps the placeholder label "新东西?". For
		 * example, 2003 (SHOW_OCS) gives "客服", which is shorter than its doc comment.
		 */
		public static  String getNameById(int id){
			String result="新东西?";
			switch (id) {
			case NOTICE:
				result="通知";
				break;
			case SHARE_GAME:
				result="分享游戏";
				break;
			case SHARE_IMG:
				result="分享图片";
				break;
			case SHOW_SOCIETY:
				result="圈子";
				break;	
			case MENU_HIDE:
				result="隐藏";
				break;
			case SHOW_OCS:
				result="客服";
				break;
			case SHOW_PIC:
				result="图片";
				break;
			case WEB_ACTIVITY:
				result="活动";
				break;
			case WEB_BBS:
				result="论坛";
				break;
			case WEB_CHARGE:
				result="充值";
				break;
			case WEB_GIFT:
				result="礼包";
				break;
			case WEB_HOME:
				result="官网";
				break;
			case WEB_USER:
				result="个人中心";
				break;
			default:
				break;
			}
			
			return result;
		}
	}
	
	
}
