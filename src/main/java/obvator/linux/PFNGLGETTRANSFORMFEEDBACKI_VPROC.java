/*
 * Bridges a void C function type whose arguments are three C_INT values followed by a C_POINTER.
 * allocate lets native code call a Java Function through a stub, and invoke calls a native
 * function pointer. Both directions share the descriptor $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETTRANSFORMFEEDBACKI_VPROC {

	PFNGLGETTRANSFORMFEEDBACKI_VPROC() {}

	public interface Function {
		void apply(int xfb, int pname, int index, java.lang.foreign.MemorySegment param);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
		obvator_h.C_INT,
		obvator_h.C_INT,
		obvator_h.C_INT,
		obvator_h.C_POINTER
	);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

	/**
	 * apply runs as an upcall from native code. An exception that escapes it cannot reach a Java
	 * caller, and the Linker terminates the JVM instead, so the Function should handle its own
	 * errors.
	 */
	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static void invoke(MemorySegment funcPtr,int xfb, int pname, int index, java.lang.foreign.MemorySegment param) {
		try {
			DOWN$MH.invokeExact(funcPtr, xfb, pname, index, param);
		} catch (Throwable ex$) {
		   throw new AssertionError("should not reach here", ex$);
		}
	}

}
