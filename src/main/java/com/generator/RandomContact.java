package com.generator;

import java.util.Locale;
import java.util.Random;

public class RandomContact {
	private static final String SURNAMES = "王李张刘陈杨黄赵吴周徐孙马朱胡郭何高林罗郑梁谢宋唐许韩冯邓曹彭曾肖田董袁潘蒋蔡余杜叶程苏魏吕丁任沈姚卢姜崔钟谭陆汪范金石廖贾夏韦方白邹孟熊秦邱江尹薛段雷侯龙史陶黎贺顾毛郝龚邵万钱严武戴莫孔汤";
	private static final String GIVEN = "伟芳娜敏静丽强磊军洋勇艳杰娟涛明超兰霞平刚英华玉萍红玲芬燕彬鹏辉建国志文斌宇浩凯婷雪琳晨欣怡博轩涵诺梅琴云峰亮成健";
	private static final Random random = new Random();

	/** A surname and a given name of one or two characters. */
	public static String randomName() {
		StringBuilder name = new StringBuilder().append(pick(SURNAMES));
		// nextInt(2) is 0 or 1, so the loop runs once or twice and the full name is 2 or 3
		// characters.
		for (int i = random.nextInt(2); i >= 0; i--) {
			name.append(pick(GIVEN));
		}
		return name.toString();
	}

	/** One of the 7-digit segments and 4 random digits: an 11-digit mobile number. */
	public static String randomNumber(String[] segments) {
		// segments must not be empty. %04d pads, for example 42 to "0042", so the suffix is always
		// four digits.
		return segments[random.nextInt(segments.length)] + String.format(Locale.US, "%04d", random.nextInt(10000));
	}

	private static char pick(String chars) {
		return chars.charAt(random.nextInt(chars.length()));
	}

}
