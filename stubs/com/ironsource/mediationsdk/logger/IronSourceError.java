/* Stand-in for the IronSource mediation SDK: not the real SDK, only what IronSourceAgent uses. */
package com.ironsource.mediationsdk.logger;

public class IronSourceError
{
	/**
	 * No getter exposes the code in this stub, unlike the SDK's error, which gives its code as
	 * well as its message.
	 */
	private final int code;
	private final String message;

	public IronSourceError(int code, String message)
	{
		this.code = code;
		this.message = message;
	}

	/** The error's message. */
	public String b()
	{
		return message;
	}

	@Override
	public String toString()
	{
		return code + ": " + message;
	}
}
