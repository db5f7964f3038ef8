package callback;

/**
 * 回调结果
 */
public class CallbackResult {
}
