/*
 * State with locale fields, which StateConverter nests as a locale array.
 */
package state;

import model.AbstractState;

/**
 * 带语言与国家信息的状态
 */
public class ExtendedState extends AbstractState {
    public String language;
    public String country;
}
