/*
 * Checks the phone number and strong password rules of StringUtils on typical and boundary inputs.
 */
package cn.lorvatix.zhsq.rules;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrimex.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone and password rules that login, register and the password screens check. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void phoneIsElevenDigitsStartingWithOne() {
        // Eleven digits starting with 1 pass; a different first digit, ten or twelve digits, a
        // letter and the empty string fail.
        assertTrue(StringUtils.isPhoneNumber("13800138000"));
        assertFalse(StringUtils.isPhoneNumber("23800138000"));
        assertFalse(StringUtils.isPhoneNumber("1380013800"));
        assertFalse(StringUtils.isPhoneNumber("138001380001"));
        assertFalse(StringUtils.isPhoneNumber("1380013800a"));
        assertFalse(StringUtils.isPhoneNumber(""));
    }

    @Test
    public void strongPasswordNeedsEightCharactersOfThreeClasses() {
        // Upper, lower and digit pass, as do lower, digit and symbol; seven characters, two
        // classes only, and eight spaces fail.
        assertTrue(StringUtils.isStrongPassword("Abcdefg1"));
        assertTrue(StringUtils.isStrongPassword("abcdef1!"));
        assertFalse(StringUtils.isStrongPassword("Abcdef1"));
        assertFalse(StringUtils.isStrongPassword("abcdefg1"));
        assertFalse(StringUtils.isStrongPassword("        "));
    }
}
