package com.ruoyi.common.core.utils;

/**
 * Stand-in for the framework's string utility (stubs/framework): the commons-lang3 methods it inherits.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
