/*
 * Lets Java call, or be called as, a native void function taking one int. DESC is the shared
 * signature for the upcall stub made by allocate and the downcall made in invoke.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

import static glext.linux.glext_h.C_INT;
import static glext.linux.glext_h.upcallHandle;

public class PFNGLCLEARDEPTHXOESPROC {

	public interface Function {
		void apply(int depth);
	}

	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(C_INT);

	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UP_MH = upcallHandle(Function.class, "apply", DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
	}

	private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

	public static void invoke(java.lang.foreign.MemorySegment funcPtr, int depth) {
		try {
			DOWN_MH.invokeExact(funcPtr, depth);
		} catch (Throwable ex) {
			// invokeExact declares Throwable, so any failure, such as a WrongMethodTypeException,
			// is rethrown unchecked as an AssertionError that carries the original as its cause.
			throw new AssertionError("should not reach here", ex);
		}
	}

	PFNGLCLEARDEPTHXOESPROC() {
		// Should not be called directly
	}

}
