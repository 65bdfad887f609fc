package cn.daldavel.core.screen;

/**
 * 图片太长会导致OOM异常
 */
public class PrintScreenOOMException extends Exception {

}
