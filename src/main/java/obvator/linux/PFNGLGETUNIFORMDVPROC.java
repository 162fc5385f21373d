/*
 * Joins Java and native code for a void C function type taking two C_INT values and a C_POINTER.
 * allocate builds a stub from a Function so native code can call apply. invoke calls native code
 * at a given address, and both share $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETUNIFORMDVPROC {

	PFNGLGETUNIFORMDVPROC() {}

	public interface Function {
		void apply(int program, int location, java.lang.foreign.MemorySegment params);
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

	/**
	 * bindTo fixes fi as the receiver of apply, so every call through this stub reaches that one
	 * instance. The stub is freed when arena closes.
	 */
	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static void invoke(MemorySegment funcPtr,int program, int location, java.lang.foreign.MemorySegment params) {
		try {
			DOWN$MH.invokeExact(funcPtr, program, location, params);
		} catch (Throwable ex$) {
		   throw new AssertionError("should not reach here", ex$);
		}
	}

}
