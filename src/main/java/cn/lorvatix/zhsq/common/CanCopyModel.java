package cn.lorvatix.zhsq.common;

import java.io.Serializable;

/**
 * Base of the models: they travel in Intent extras and are copied, so they are Serializable.
 */
public class CanCopyModel implements Serializable {
}
