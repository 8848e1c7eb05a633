/*
 * A mutable record of one ad request: id and code are fixed at construction, while status, open
 * result and click count are changed by agents through the setters. The setters only overwrite and
 * never check the earlier state, so a closed param can return to load success, as GoogleAgentTest
 * does when it loads p again. Status and open result are separate fields, so setting one never
 * clears the other. The click count starts at 0 and onClicked adds one to it, for example 1 after
 * a single click on a shown banner.
 */
package com.norneVio;

/**
 * One ad as the caller asks for it: an id of the caller's and the SDK's placement code. Agents set
 * its status and its open result, which are kept apart because an agent may set both.
 */
public class ADParam
{
	public static final int STATUS_NONE = 0;
	public static final int STATUS_LOAD_SUCCESS = 1;
	public static final int STATUS_LOAD_FAIL = 2;
	public static final int STATUS_OPENED = 3;
	public static final int STATUS_CLOSED = 4;

	public static final int OPEN_NONE = 0;
	public static final int OPEN_SUCCESS = 1;
	public static final int OPEN_FAIL = 2;

	private final int id;
	private final String code;
	private int status = STATUS_NONE;
	private int openResult = OPEN_NONE;
	private int clickCount = 0;

	public ADParam(int id, String code)
	{
		this.id = id;
		this.code = code;
	}

	public int getId()
	{
		return id;
	}

	public String getCode()
	{
		return code;
	}

	public int getStatus()
	{
		return status;
	}

	public int getOpenResult()
	{
		return openResult;
	}

	public int getClickCount()
	{
		return clickCount;
	}

	public void setStatusLoadSuccess()
	{
		status = STATUS_LOAD_SUCCESS;
	}

	public void setStatusLoadFail()
	{
		status = STATUS_LOAD_FAIL;
	}

	public void setStatusOpened()
	{
		status = STATUS_OPENED;
	}

	public void setStatusClosed()
	{
		status = STATUS_CLOSED;
	}

	public void openSuccess()
	{
		openResult = OPEN_SUCCESS;
	}

	public void openFail()
	{
		openResult = OPEN_FAIL;
	}

	public void onClicked()
	{
		clickCount++;
	}
}
