package com.bytedance.router;

/**
 * A hook registered for one url schema through SmartRouter.register.
 */
public class HookAgent {
    private final String schema;

    public HookAgent(String schema) {
        this.schema = schema;
    }
}
