package model;

/**
 * 请求状态
 */
public abstract class AbstractState {
}
