/*
 * Bridges a void C function type with two C_INT values and a C_POINTER, in both directions. A Java
 * Function is exposed to native code through allocate, and native function pointers are called
 * through invoke. Both are built from the shared descriptor $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETUNIFORMFVARBPROC {

	PFNGLGETUNIFORMFVARBPROC() {}

	public interface Function {
		void apply(int programObj, int location, java.lang.foreign.MemorySegment params);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
		obvator_h.C_INT,
		obvator_h.C_INT,
		obvator_h.C_POINTER
	);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	/**
	 * The handle for Function.apply is looked up once through obvator_h.upcallHandle and shared by
	 * every allocate call. It must be declared after $DESC, because static fields initialize in
	 * order.
	 */
	private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static void invoke(MemorySegment funcPtr,int programObj, int location, java.lang.foreign.MemorySegment params) {
		try {
			DOWN$MH.invokeExact(funcPtr, programObj, location, params);
		} catch (Throwable ex$) {
		   throw new AssertionError("should not reach here", ex$);
		}
	}

}
