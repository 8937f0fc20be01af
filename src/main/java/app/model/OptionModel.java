package app.model;

import java.util.List;

/** The options a picker offers. */
public final class OptionModel {
    public final List<String> options;

    public OptionModel(List<String> options) {
        this.options = options;
    }
}
