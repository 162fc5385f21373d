/*
 * Links Java and native code for a void C function type with two C_INT values and a C_POINTER.
 * allocate exposes a Function implementation as a native function pointer. invoke runs native code
 * at an address, and both paths use the shared $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETTRANSFORMFEEDBACKIVPROC {

	PFNGLGETTRANSFORMFEEDBACKIVPROC() {}

	public interface Function {
		void apply(int xfb, int pname, java.lang.foreign.MemorySegment param);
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

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	/**
	 * If funcPtr is MemorySegment.NULL, the downcall handle throws IllegalArgumentException. That
	 * exception, like any other, is rethrown here wrapped in an AssertionError.
	 */
	public static void invoke(MemorySegment funcPtr,int xfb, int pname, java.lang.foreign.MemorySegment param) {
		try {
			DOWN$MH.invokeExact(funcPtr, xfb, pname, param);
		} catch (Throwable ex$) {
		   throw new AssertionError("should not reach here", ex$);
		}
	}

}
