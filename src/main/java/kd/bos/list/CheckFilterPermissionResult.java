package kd.bos.list;

/**
 * The result of checking the user's permission on header filters.
 */
class CheckFilterPermissionResult {
}
