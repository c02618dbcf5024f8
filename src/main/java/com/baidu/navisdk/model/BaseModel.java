/*
 * Abstract base that makes subclasses implement release, memory-dump and command hooks.
 */
package com.baidu.navisdk.model;

public abstract class BaseModel {
	
	public abstract void Release();
	public abstract void DumpMemory();
	public abstract void OnCommand();
	
}
