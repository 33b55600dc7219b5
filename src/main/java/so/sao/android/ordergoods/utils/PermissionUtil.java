package so.sao.android.ordergoods.utils;

/**
 * 运行时权限：与更新模块的相同
 */
public class PermissionUtil extends so.sao.android.load.utils.PermissionUtil {
}
