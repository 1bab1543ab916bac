/*
 * Dispatches named actions to its own annotated methods through reflection. Construction scans the
 * concrete subclass's public methods, so subclasses only need to annotate methods. Names are
 * stored and looked up lower-cased, so "getInfo" and "GETINFO" reach the same method. onSchemaCall
 * invokes the match with the url and param strings, so every annotated method must take exactly
 * those two String parameters, and isAsync reports the annotation's flag.
 */
package com.belrebex.core.common.jsbridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

class BaseController {
    protected Map<String, MethodDescription> actions;

    public BaseController() {
        buildAction();
    }

    // Registers every public method annotated with ActionAnnotation under its lower-cased name
    private void buildAction() {
        actions = new HashMap<>();
        // getMethods includes inherited public methods; annotated methods whose names differ only
        // by case, or overloads, share one key, and the later one in array order replaces the
        // earlier.
        Method[] methods = getClass().getMethods();
        int length = methods.length;

        for (int i = 0; i < length; i++) {
            Method m = methods[i];
            boolean isExtend = m.isAnnotationPresent(ActionAnnotation.class);
            if (!isExtend) {
                continue;
            }
            String actionName = m.getName().toLowerCase();
            MethodDescription methodDescription = new MethodDescription(isAsyncAction(m), m);
            actions.put(actionName, methodDescription);
        }
    }

    public boolean contains(String action) {
        return actions.get(action.toLowerCase()) == null ? false : true;
    }

    /**
     * Returns the method's result, an error text when the action is unknown, or null when invoke
     * throws; failures are printed, not rethrown.
     */
    public Object onSchemaCall(String url, String action, String param) {
        if (actions == null) {
            return "Not found action in controller";
        }
        MethodDescription func = actions.get(action.toLowerCase());
        if (func == null) {
            return "not found the method " + action;
        }
        Object result = null;
        try {
            result = func.action.invoke(this, url, param);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return result;
    }

    private boolean isAsyncAction(Method m) {
        boolean isAsync = false;
        ActionAnnotation annotation = m.getAnnotation(ActionAnnotation.class);
        if (annotation != null) {
            isAsync = annotation.isAsyn();
        }

        return isAsync;
    }

    /**
     * Unknown actions report false.
     */
    public boolean isAsync(String action) {
        MethodDescription func = actions.get(action.toLowerCase());
        return func == null ? false : func.isAsync;
    }

    class MethodDescription {

        public boolean isAsync;

        public Method action;

        public MethodDescription(boolean isAsync, Method action) {
            this.isAsync = isAsync;
            this.action = action;
        }

    }
}
