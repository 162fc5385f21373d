/*
 * Bridges a C function type that takes a C_INT and a C_POINTER and returns a C_INT. allocate makes
 * a Function callable from native code, and the int that apply returns goes back to the native
 * caller. invoke calls native code and returns its int result.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETUNIFORMBLOCKINDEXPROC {

	PFNGLGETUNIFORMBLOCKINDEXPROC() {}

	public interface Function {
		int apply(int program, java.lang.foreign.MemorySegment uniformBlockName);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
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

	public static int invoke(MemorySegment funcPtr,int program, java.lang.foreign.MemorySegment uniformBlockName) {
		try {
			// invokeExact requires the call-site type to match the handle exactly. The (int) cast
			// makes the return type int; without it the call would fail with
			// WrongMethodTypeException, which is then wrapped as an AssertionError.
			return (int) DOWN$MH.invokeExact(funcPtr, program, uniformBlockName);
		} catch (Throwable ex$) {
		   throw new AssertionError("should not reach here", ex$);
		}
	}

}
