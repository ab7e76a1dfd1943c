/*
 * Holds fixed command frames for two command sets and sends them through one static
 * CommandInterface, with Command_ID choosing the set. Each public send method compares its
 * argument with CommandUtil constants or small indexes, then calls sendCommand once or several
 * times in a fixed order; a value that matches nothing sends nothing. All state is static and
 * shared, so setCommandInterface must run before any send method. setSampleRate only records the
 * rate that putStartChipCommand later sends in the second command set. Send failures are caught
 * and printed, so callers see no error, and frames sent before the failure stay sent.
 */
package com.jalvavan.proxy.util;

import com.jalvavan.proxy.cb.CommandInterface;

public class CommandDataUtil {
	/**
	 * Receives every sendCommand call. It is null until setCommandInterface runs; before that,
	 * each send method throws inside its try block, sends nothing and only prints a stack trace.
	 */
	private static CommandInterface commandInterface;

	/**
	 * Command_ID is compared with these two values: 1 selects the *_LOCAL frames and 2 selects the
	 * chip frames. With any other Command_ID value, every send method does nothing.
	 */
	private static byte Command_ID_DEVICE = 1;//芯片指令编号
	private static byte Command_ID_APP = 2;//芯片指令编号

	/**
	 * Starts at 1, equal to Command_ID_DEVICE, so the send methods pick the *_LOCAL frames.
	 */
	private static byte Command_ID = 1;//芯片指令编号：（设备：1； app：2）
	/**
	 * Rate ID read only by putStartChipCommand. It holds one of CommandUtil's 101–105 IDs and
	 * starts at COMMAND_SAMPLE_RATE_256, which is 102.
	 */
	private static int sampleRateID = CommandUtil.COMMAND_SAMPLE_RATE_256;//采样率头部
	
	/**
	 * Frames for the Command_ID_DEVICE set, each sent whole as a single sendCommand call. They
	 * share their first five bytes and differ only in the last three.
	 */
	private static byte[] START_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x01, 0x00, 0x54};

    private static byte[] STOP_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x02, 0x00, 0x57};

    /**
     * One frame per rate ID, chosen by setChipSampleRate in the device set.
     */
    private static byte[] SAMPLE_128_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x03, 0x01, 0x57};
    private static byte[] SAMPLE_256_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x03, 0x02, 0x54};
    private static byte[] SAMPLE_512_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x03, 0x03, 0x55};
    private static byte[] SAMPLE_1024_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x03, 0x04, 0x52};
    private static byte[] SAMPLE_200_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x03, 0x05, 0x53};

    /**
     * GAIN_n_LOCAL belongs to gain level n (1–16). setGain uses all sixteen; setCheckGain uses
     * levels 1, 5, 9 and 13.
     */
    private static byte[] GAIN_1_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x04, 0x01, 0x50};
    private static byte[] GAIN_2_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x04, 0x02, 0x53};
    private static byte[] GAIN_3_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x04, 0x03, 0x52};
    private static byte[] GAIN_4_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x04, 0x04, 0x55};
    private static byte[] GAIN_5_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x04, 0x05, 0x54};
    private static byte[] GAIN_6_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x04, 0x06, 0x57};
    private static byte[] GAIN_7_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x04, 0x07, 0x56};
    private static byte[] GAIN_8_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x04, 0x08, 0x59};
    private static byte[] GAIN_9_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x04, 0x09, 0x58};
    private static byte[] GAIN_10_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x04, 0x0A, 0x5B};
    private static byte[] GAIN_11_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x04, 0x0B, 0x5A};
    private static byte[] GAIN_12_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x04, 0x0C, 0x5D};
    private static byte[] GAIN_13_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x04, 0x0D, 0x5C};
    private static byte[] GAIN_14_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x04, 0x0E, 0x5F};
    private static byte[] GAIN_15_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x04, 0x0F, 0x5E};
    private static byte[] GAIN_16_LOCAL = {0x55, 0x55, 0x55, 0x55, (byte) 0xAA,
            0x04, 0x10, 0x41};

    /**
     * Frames for the Command_ID_APP set, with a five-byte prefix different from the *_LOCAL
     * frames. putStartChipCommand sends these four in numeric order after the rate frame.
     */
    private static byte[] startChip1 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            0x0D, 0x00, (byte) 0xA8};
    private static byte[] startChip2 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            0x40, 0x20, (byte) 0xC5};
    private static byte[] startChip3 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            0x10, 0x0E, (byte) 0xBB};
    private static byte[] startChip4 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            0x01, (byte) 0xF7, 0x53};

    /**
     * Rate 128 needs both frames, sent _1 then _2, in setChipSampleRate and in
     * putStartChipCommand. Every other rate sends a single frame.
     */
    private static byte[] sample_rate_cmd_128_1 = {0x55, 0x55, 0x02, (byte) 0xFD,
            0x5A, (byte) 0xE4, 0x05, 0x44};//128
    private static byte[] sample_rate_cmd_128_2 = {0x55, 0x55, 0x02, (byte) 0xFD,
            0x5A, (byte) 0xE5, 0x67, 0x27};//128

    private static byte[] sample_rate_cmd_200 = {0x55, 0x55, 0x02, (byte) 0xFD,
            0x5A, (byte) 0xE5, (byte) 0xE5, (byte) 0xA5};//200

    private static byte[] sample_rate_cmd_256 = {0x55, 0x55, 0x02, (byte) 0xFD,
            0x5A, (byte) 0xE5, (byte) 0xB3, (byte) 0xF3};//256
    private static byte[] sample_rate_cmd_512 = {0x55, 0x55, 0x02, (byte) 0xFD,
            0x5A, (byte) 0xE5, 0x59, 0x19};//512
    private static byte[] sample_rate_cmd_1024 = {0x55, 0x55, 0x02, (byte) 0xFD,
            0x5A, (byte) 0xE5, 0x2C, 0x6C};//1024

    /**
     * Stop frame for the app set, sent alone by putStopChipCommand.
     */
    private static byte[] stopChip = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            0x01, 0x00, (byte) 0xA4};

    /**
     * chipGain0 goes out ahead of every level frame in the app set, and chipGainN is the frame for
     * level N (1–16).
     */
    private static byte[] chipGain0 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE1, (byte) 0xC1, (byte) 0x85};
    private static byte[] chipGain1 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE2, (byte) 0x8C, (byte) 0xCB};
    private static byte[] chipGain2 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE2, (byte) 0x8D, (byte) 0xCA};
    private static byte[] chipGain3 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE2, (byte) 0x8E, (byte) 0xC9};
    private static byte[] chipGain4 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE2, (byte) 0x8F, (byte) 0xC8};
    private static byte[] chipGain5 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE2, (byte) 0x88, (byte) 0xCF};
    private static byte[] chipGain6 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE2, (byte) 0x89, (byte) 0xCE};
    private static byte[] chipGain7 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE2, (byte) 0x8A, (byte) 0xCD};
    private static byte[] chipGain8 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE2, (byte) 0x8B, (byte) 0xCC};
    private static byte[] chipGain9 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE2, (byte) 0x84, (byte) 0xC3};
    private static byte[] chipGain10 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE2, (byte) 0x85, (byte) 0xC2};
    private static byte[] chipGain11 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE2, (byte) 0x86, (byte) 0xC1};
    private static byte[] chipGain12 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE2, (byte) 0x87, (byte) 0xC0};
    private static byte[] chipGain13 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE2, (byte) 0x80, (byte) 0xC7};
    private static byte[] chipGain14 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE2, (byte) 0x81, (byte) 0xC6};
    private static byte[] chipGain15 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE2, (byte) 0x82, (byte) 0xC5};
    private static byte[] chipGain16 = {0x55, 0x55, 0x02, (byte) 0xFD, 0x5A,
            (byte) 0xE2, (byte) 0x83, (byte) 0xC4};

	
	 /**
     * 字节转 16进制string
     *
     * @param b
     * @return
     */
	public static String byteToHexString(byte b) {
    	// Masking with 0xFF turns the signed byte into 0–255. For example, byte -1 becomes 255 and
    	// prints as "ff" instead of the sign-extended "ffffffff".
    	int t = Integer.valueOf(b & 0xFF);
        String s = Integer.toHexString(t);
        String str = "";
        // Integer.toHexString drops leading zeros, so single digits are padded; byte 5 gives "05".
        // The result is always two lowercase hex characters.
        if (s.length() < 2)
            str = str + "0";
        return str + s;
    }
	
	/**
	* 计算命令的校验值
	* @param uart  为1或2，决定参与校验的字节位置，其他值返回00
	* @param cmd  命令字节
	* @return 校验值
	*/
	public static String getXorValue(int uart, byte[] cmd) {
		// Any uart value other than 1 or 2 skips both branches and leaves b at zero, returning
		// "00".
		byte b =0x00;
		if (uart == 1) {
			// ~ promotes the byte to int and flips all 32 bits, and the cast keeps only the low 8.
			// Example with bytes 2, 3 and 4 = 0x00, 0x01, 0x02: 0x01 ^ 0xFFFFFFFF ^ 0x02 =
			// 0xFFFFFFFC, which casts to 0xFC and returns "fc". The array needs at least 5 bytes,
			// otherwise ArrayIndexOutOfBoundsException is thrown.
			b = (byte) (cmd[3] ^ (~cmd[2]) ^ cmd[4]);
		} else if (uart == 2) {
			// Same rule moved two places: complement of byte 4, XORed with bytes 5 and 6. The
			// array needs at least 7 bytes.
			b = (byte) (cmd[5] ^ (~cmd[4]) ^ cmd[6]);
		}
		return byteToHexString(b);
	}
	
	/*
	* 检验数据
	*/
	public static void main(String args[]){
		// Prints one check value per line: uart 1 over a device-set frame, then uart 2 over an
		// app-set frame.
		System.out.println(getXorValue(1,START_LOCAL));
		System.out.println(getXorValue(2,chipGain1));
	}

	/**
	*  设置命令发送接口
	*/
	public static void setCommandInterface(CommandInterface commandInterface) {
		// Must run before any send method; later calls replace the target for all callers, since
		// the field is static.
		CommandDataUtil.commandInterface = commandInterface;
	}
	
	/**
	* 设置采样率
	*/
	public static void setSampleRate(int sampleRateID) {
		// Only stores the ID; nothing is sent here. putStartChipCommand reads it in the app set,
		// while setChipSampleRate neither reads nor updates it.
		CommandDataUtil.sampleRateID = sampleRateID;
	}
	
	/**
	 * Sends the rate frame for samplerID at once, in the set chosen by Command_ID. It expects
	 * CommandUtil's 101–105 IDs, so SampleRateUtil's 0–4 values or any other number match no
	 * branch and send nothing.
	 */
	public static void setChipSampleRate(int samplerID) {
		try {
			if (Command_ID == Command_ID_DEVICE) {
				if (samplerID == CommandUtil.COMMAND_SAMPLE_RATE_128) {
					commandInterface.sendCommand(SAMPLE_128_LOCAL);
				} else if (samplerID == CommandUtil.COMMAND_SAMPLE_RATE_256) {
					commandInterface.sendCommand(SAMPLE_256_LOCAL);
				} else if (samplerID == CommandUtil.COMMAND_SAMPLE_RATE_512) {
					commandInterface.sendCommand(SAMPLE_512_LOCAL);
				} else if (samplerID == CommandUtil.COMMAND_SAMPLE_RATE_1024) {
					commandInterface.sendCommand(SAMPLE_1024_LOCAL);
				} else if (samplerID == CommandUtil.COMMAND_SAMPLE_RATE_200) {
					commandInterface.sendCommand(SAMPLE_200_LOCAL);
				}
			} else if (Command_ID == Command_ID_APP) {
				if (samplerID == CommandUtil.COMMAND_SAMPLE_RATE_128) {
					// Order matters for 128: if the first send throws, the second is skipped.
					commandInterface.sendCommand(sample_rate_cmd_128_1);
					commandInterface.sendCommand(sample_rate_cmd_128_2);
				} else if (samplerID == CommandUtil.COMMAND_SAMPLE_RATE_256) {
					commandInterface.sendCommand(sample_rate_cmd_256);
				} else if (samplerID == CommandUtil.COMMAND_SAMPLE_RATE_512) {
					commandInterface.sendCommand(sample_rate_cmd_512);
				} else if (samplerID == CommandUtil.COMMAND_SAMPLE_RATE_1024) {
					commandInterface.sendCommand(sample_rate_cmd_1024);
				} else if (samplerID == CommandUtil.COMMAND_SAMPLE_RATE_200) {
					commandInterface.sendCommand(sample_rate_cmd_200);
				}
			}
		} catch (Exception e) {
			// Covers both a null commandInterface and a failing send; the caller cannot tell that
			// nothing, or only part, was sent.
			e.printStackTrace();
		}
	}
	
	 /**
	  * gain is compared with CommandUtil.COMMAND_GAIN_1 to _16, which are the plain numbers 1–16.
	  * The device set sends one frame, the app set sends chipGain0 followed by the level frame,
	  * and values outside 1–16 send nothing.
	  */
	 public static void setGain(int gain) {
        try {
            if (Command_ID == Command_ID_DEVICE) {
                if (gain == CommandUtil.COMMAND_GAIN_1) {
                    commandInterface.sendCommand(GAIN_1_LOCAL);
                } else if (gain == CommandUtil.COMMAND_GAIN_2) {
                    commandInterface.sendCommand(GAIN_2_LOCAL);
                } else if (gain == CommandUtil.COMMAND_GAIN_3) {
                    commandInterface.sendCommand(GAIN_3_LOCAL);
                } else if (gain == CommandUtil.COMMAND_GAIN_4) {
                    commandInterface.sendCommand(GAIN_4_LOCAL);
                } else if (gain == CommandUtil.COMMAND_GAIN_5) {
                    commandInterface.sendCommand(GAIN_5_LOCAL);
                } else if (gain == CommandUtil.COMMAND_GAIN_6) {
                    commandInterface.sendCommand(GAIN_6_LOCAL);
                } else if (gain == CommandUtil.COMMAND_GAIN_7) {
                    commandInterface.sendCommand(GAIN_7_LOCAL);
                } else if (gain == CommandUtil.COMMAND_GAIN_8) {
                    commandInterface.sendCommand(GAIN_8_LOCAL);
                } else if (gain == CommandUtil.COMMAND_GAIN_9) {
                    commandInterface.sendCommand(GAIN_9_LOCAL);
                } else if (gain == CommandUtil.COMMAND_GAIN_10) {
                    commandInterface.sendCommand(GAIN_10_LOCAL);
                } else if (gain == CommandUtil.COMMAND_GAIN_11) {
                    commandInterface.sendCommand(GAIN_11_LOCAL);
                } else if (gain == CommandUtil.COMMAND_GAIN_12) {
                    commandInterface.sendCommand(GAIN_12_LOCAL);
                } else if (gain == CommandUtil.COMMAND_GAIN_13) {
                    commandInterface.sendCommand(GAIN_13_LOCAL);
                } else if (gain == CommandUtil.COMMAND_GAIN_14) {
                    commandInterface.sendCommand(GAIN_14_LOCAL);
                } else if (gain == CommandUtil.COMMAND_GAIN_15) {
                    commandInterface.sendCommand(GAIN_15_LOCAL);
                } else if (gain == CommandUtil.COMMAND_GAIN_16) {
                    commandInterface.sendCommand(GAIN_16_LOCAL);
                }
            } else if (Command_ID == Command_ID_APP) {
                if (gain == CommandUtil.COMMAND_GAIN_1) {
                    // chipGain0 is sent first each time; if that send throws, the level frame is
                    // not sent.
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain1);
                } else if (gain == CommandUtil.COMMAND_GAIN_2) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain2);
                } else if (gain == CommandUtil.COMMAND_GAIN_3) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain3);
                } else if (gain == CommandUtil.COMMAND_GAIN_4) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain4);
                } else if (gain == CommandUtil.COMMAND_GAIN_5) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain5);
                } else if (gain == CommandUtil.COMMAND_GAIN_6) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain6);
                } else if (gain == CommandUtil.COMMAND_GAIN_7) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain7);
                } else if (gain == CommandUtil.COMMAND_GAIN_8) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain8);
                } else if (gain == CommandUtil.COMMAND_GAIN_9) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain9);
                } else if (gain == CommandUtil.COMMAND_GAIN_10) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain10);
                } else if (gain == CommandUtil.COMMAND_GAIN_11) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain11);
                } else if (gain == CommandUtil.COMMAND_GAIN_12) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain12);
                } else if (gain == CommandUtil.COMMAND_GAIN_13) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain13);
                } else if (gain == CommandUtil.COMMAND_GAIN_14) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain14);
                } else if (gain == CommandUtil.COMMAND_GAIN_15) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain15);
                } else if (gain == CommandUtil.COMMAND_GAIN_16) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain16);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps index n (1–4) to gain level 4n−3, so index 3 sends GAIN_9_LOCAL, or chipGain0 then
     * chipGain9 in the app set. Any other index, including CommandUtil.CHECK_GAIN_STOP (500),
     * sends nothing.
     */
    public static void setCheckGain(int index) {
        try {
            if (Command_ID == Command_ID_DEVICE) {
                if (index == 1) {
                    commandInterface.sendCommand(GAIN_1_LOCAL);
                } else if (index == 2) {
                    commandInterface.sendCommand(GAIN_5_LOCAL);
                } else if (index == 3) {
                    commandInterface.sendCommand(GAIN_9_LOCAL);
                } else if (index == 4) {
                    commandInterface.sendCommand(GAIN_13_LOCAL);
                }
            } else if (Command_ID == Command_ID_APP) {
                if (index == 1) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain1);
                } else if (index == 2) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain5);
                } else if (index == 3) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain9);
                } else if (index == 4) {
                    commandInterface.sendCommand(chipGain0);
                    commandInterface.sendCommand(chipGain13);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
     /**
     * 开始命令
     *
     */
    public static void putStartChipCommand() {
        try {
            // The device set sends one start frame and ignores sampleRateID.
            if (Command_ID == Command_ID_DEVICE) {
                commandInterface.sendCommand(START_LOCAL);
            } else if (Command_ID == Command_ID_APP) {
                // Picks the rate frame from the stored sampleRateID. With the default 102, this
                // sends sample_rate_cmd_256 and then the four start frames: five sends in all. An
                // unknown ID skips the rate frame, but the start frames still go out.
                if (sampleRateID == CommandUtil.COMMAND_SAMPLE_RATE_128) {
                    commandInterface.sendCommand(sample_rate_cmd_128_1);
                    commandInterface.sendCommand(sample_rate_cmd_128_2);
                } else if (sampleRateID == CommandUtil.COMMAND_SAMPLE_RATE_256) {
                    commandInterface.sendCommand(sample_rate_cmd_256);
                } else if (sampleRateID == CommandUtil.COMMAND_SAMPLE_RATE_512) {
                    commandInterface.sendCommand(sample_rate_cmd_512);
                } else if (sampleRateID == CommandUtil.COMMAND_SAMPLE_RATE_1024) {
                    commandInterface.sendCommand(sample_rate_cmd_1024);
                } else if (sampleRateID == CommandUtil.COMMAND_SAMPLE_RATE_200) {
                    commandInterface.sendCommand(sample_rate_cmd_200);
                }
                // The start frames always follow the rate frame, in order 1 to 4.
                commandInterface.sendCommand(startChip1);
                commandInterface.sendCommand(startChip2);
                commandInterface.sendCommand(startChip3);
                commandInterface.sendCommand(startChip4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one stop frame for the current set; sampleRateID and commandInterface are left as they
     * are.
     */
    public static void putStopChipCommand() {
        try {
            if (Command_ID == Command_ID_DEVICE) {
                commandInterface.sendCommand(STOP_LOCAL);
            } else if (Command_ID == Command_ID_APP) {
                commandInterface.sendCommand(stopChip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putUartInitCommand() {
    }

    public static void putUartUnInitCommand() {
    }
}
