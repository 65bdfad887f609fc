package cn.daldavel.personal.bean.res;

/**
 * Answer of the add-person-check request; the screen only needs it to arrive.
 */
public class AddPersonalCheckResponse {
}
