package com.zenvotia.shop.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks and the money arithmetic that the forms and the order pages rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void mobileNumbersAreElevenDigitsStartingWithOne() {
        assertTrue(CommonUtil.isMobile("13800000001"));
        assertFalse(CommonUtil.isMobile("1380000000"));
        assertFalse(CommonUtil.isMobile("23800000001"));
        assertFalse(CommonUtil.isMobile("1380000000a"));
    }

    @Test
    public void passwordsAreSixToSixteenCharacters() {
        assertFalse(CommonUtil.isPasswordForm("12345"));
        assertTrue(CommonUtil.isPasswordForm("123456"));
        assertTrue(CommonUtil.isPasswordForm("1234567890123456"));
        assertFalse(CommonUtil.isPasswordForm("12345678901234567"));
    }

    @Test
    public void idNumbersAndBankCardsMustPassTheirCheckDigits() {
        assertTrue(CommonUtil.isLegalId(null, "11010519491231002X"));
        assertTrue(CommonUtil.isLegalId(null, "11010519491231002x"));
        assertFalse(CommonUtil.isLegalId(null, "110105194912310021"));
        assertFalse(CommonUtil.isLegalId(null, "1101051949123100"));
        assertTrue(CommonUtil.checkBankCard("6222600260001072444"));
        assertFalse(CommonUtil.checkBankCard("6222600260001072445"));
        assertFalse(CommonUtil.checkBankCard("62226002600010"));
    }

    @Test
    public void moneyIsAddedAndMultipliedExactlyToTwoPlaces() {
        assertEquals("0.30", CommonUtil.add("0.1", "0.2"));
        assertEquals("59.97", CommonUtil.multiply("19.99", "3"));
        assertEquals("2.35", CommonUtil.multiply("2.345", "1"));
    }

    @Test
    public void aSecondClickWithinHalfASecondIsRefused() {
        CommonUtil.isFastClick();
        assertFalse(CommonUtil.isFastClick());
    }

    @Test
    public void cardNumbersAreMaskedInTheMiddle() {
        assertEquals("6222***********2444", CommonUtil.changeToStar("6222600260001072444", 4, 4));
    }
}
