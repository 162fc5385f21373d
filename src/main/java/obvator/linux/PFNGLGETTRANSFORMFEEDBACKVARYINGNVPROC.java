/*
 * Adapts a void C function type taking two C_INT values and a C_POINTER, in both directions.
 * allocate returns a native pointer that forwards each call to a Java Function's apply. invoke
 * calls a native pointer of the same shape, and both use $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETTRANSFORMFEEDBACKVARYINGNVPROC {

	PFNGLGETTRANSFORMFEEDBACKVARYINGNVPROC() {}

	public interface Function {
		void apply(int program, int index, java.lang.foreign.MemorySegment location);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
		obvator_h.C_INT,
		obvator_h.C_INT,
		obvator_h.C_POINTER
	);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	/**
	 * The handle is created without a target address, so its first parameter is the function
	 * address. One handle can therefore call any native function that matches $DESC.
	 */
	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static void invoke(MemorySegment funcPtr,int program, int index, java.lang.foreign.MemorySegment location) {
		try {
			DOWN$MH.invokeExact(funcPtr, program, index, location);
		} catch (Throwable ex$) {
		   throw new AssertionError("should not reach here", ex$);
		}
	}

}
