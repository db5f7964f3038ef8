/*
 * A read-only view of an ExtendedState's locale. The getters read the current fields on each call,
 * and a null state throws on the first read.
 */
package wrapper;

import state.ExtendedState;

/**
 * 状态中的语言与国家信息
 */
public class MLocaleWrapper {

    private final ExtendedState state;

    public MLocaleWrapper(ExtendedState state) {
        this.state = state;
    }

    public String getLanguage() {
        return state.language;
    }

    public String getCountry() {
        return state.country;
    }
}
