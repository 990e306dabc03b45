/*
 * Reads a byte array as a stream of bits under a bit budget set at construction, taking each
 * byte's most significant bit first. readBits moves a shared byte and bit cursor and spends the
 * budget one bit at a time. The print methods and toBitString render the whole array in binary and
 * never touch the cursor.
 */
package app.marketdata;

import jutils.AdjustmentSettings;

public class BitReader
	{
	public int getRemaining( )
		{
		return remaining;
		}


	public int getTotal( )
		{
		return total;
		}


	public int getLength( )
		{
		return data.length;
		}


	public BitReader(byte[] data, int bitCount)
		{
		remaining = bitCount;
		this.data = data;
		byteIndex = 0;
		bitIndex = 7;
		total = bitCount;
		}


	public BitReader copy( )
		{
		// The new reader gets this reader's remaining count as both its budget and its total, but
		// its cursor starts again at bit 7 of byte 0.
		return new BitReader((byte[])data.clone(), remaining);
		}


	// Reads the given number of bits, most significant bit first.
	public int readBits(int bitCount)
		throws BitBudgetException
		{
		int result = 0;
		// Pre-decrementing makes bitCount the position the current bit fills, so the first bit
		// read lands highest. Bits 1, 0, 1 from readBits(3) set positions 2 and 0, giving 5. A
		// count of zero or less returns 0.
		while(--bitCount >= 0)
			{
			// Throws BitBudgetException once the budget runs out, and the counter still drops on that failing
			// read.
			if(remaining-- <= 0)
				throw new BitBudgetException();

			// The move to the next byte is lazy: after bit 0 is read, bitIndex sits at -1, and the
			// cursor advances only when another bit is requested.
			if(bitIndex < 0)
				{
				++byteIndex;
				bitIndex = 7;
				}

			// The budget is the only bound checked, so it must not exceed eight bits per array
			// byte.
			if((data[byteIndex] & 1 << bitIndex) != 0)
				{
				result |= 1 << bitCount;
				}

			--bitIndex;
			}

		return result;
		}


	public void printBitsWithIndex( )
		{
		int index = 0;
		while(index < data.length)
			{
			byte value = data[index];
			String bits = "";
			int bit = 7;
			while(bit >= 0)
				{
				bits += (value & 1 << bit) > 0 ? 1 : 0;
				--bit;
				}

			AdjustmentSettings.log("byte[" + index + "] =" + bits);
			++index;
			}

		AdjustmentSettings.log("");
		}


	public void printBits( )
		{
		int index = 0;
		while(index < data.length)
			{
			byte value = data[index];
			String bits = "";
			int bit = 7;
			while(bit >= 0)
				{
				bits += (value & 1 << bit) > 0 ? 1 : 0;
				--bit;
				}

			System.out.print(bits + " ");
			++index;
			}

		System.out.println();
		}


	/**
	 * Java bytes are signed, so 0xFF prints as -1.
	 */
	public void printBytes( )
		{
		StringBuffer stringbuffer = new StringBuffer();
		int index = 0;
		while(index < data.length)
			{
			stringbuffer.append(String.valueOf(data[index]));
			stringbuffer.append(" ");
			++index;
			}

		System.out.println(stringbuffer.toString());
		}


	public String toBitString( )
		{
		StringBuffer stringbuffer = new StringBuffer();
		int index = 0;
		while(index < data.length)
			{
			byte value = data[index];
			int bit = 7;
			while(bit >= 0)
				{
				int bitValue = (value & 1 << bit) > 0 ? 1 : 0;
				stringbuffer.append(Integer.toString(bitValue));
				--bit;
				}

			stringbuffer.append(' ');
			++index;
			}

		return stringbuffer.toString();
		}


	/**
	 * This logs byte[0] =00000001 and byte[1] =00000111; the budget of 3 plays no part because
	 * printing ignores it.
	 */
	public static void main(String[] as)
		{
		byte[] bytes = new byte[]
				{
						1, 7
				};
		BitReader bitreader = new BitReader(bytes, 3);
		bitreader.printBitsWithIndex();
		}


	private byte[] data;
	private int byteIndex;
	private int bitIndex;
	private int remaining;
	private int total;
	private int extra;
	}
