package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLWINDOWPOS3FVPROC)(const float *v)
 * }
 */
public class PFNGLWINDOWPOS3FVPROC {

	PFNGLWINDOWPOS3FVPROC() {
		// Should not be called directly
	}

	/**
	 * The function pointer signature, expressed as a functional interface
	 */
	public interface Function {
		void apply(MemorySegment v);
	}

	/**
	 * One pointer argument: v must be off-heap, and only its address crosses, so its size is never
	 * checked.
	 */
	private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_POINTER);

	/**
	 * The descriptor of this function pointer
	 */
	public static FunctionDescriptor descriptor() {
		return DESCRIPTOR;
	}

	private static final MethodHandle UP_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by
	 * {@code fi}. The lifetime of the returned segment is managed by
	 * {@code arena}
	 */
	public static MemorySegment allocate(Function fi, Arena arena) {
		// The stub dies when arena closes; an exception escaping fi in the upcall ends the JVM.
		return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), DESCRIPTOR, arena);
	}

	private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

	/**
	 * Invoke the upcall stub {@code funcPtr}, with given parameters
	 */
	public static void invoke(MemorySegment funcPtr, MemorySegment v) {
		try {
			// Any Throwable from the native call is rethrown as AssertionError.
			DOWN_HANDLE.invokeExact(funcPtr, v);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
