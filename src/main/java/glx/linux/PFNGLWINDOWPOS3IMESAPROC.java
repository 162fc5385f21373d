package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLWINDOWPOS3IMESAPROC)(int x, int y, int z)
 * }
 */
public class PFNGLWINDOWPOS3IMESAPROC {

	PFNGLWINDOWPOS3IMESAPROC() {
		// Should not be called directly
	}

	/**
	 * The function pointer signature, expressed as a functional interface
	 */
	public interface Function {
		void apply(int x, int y, int z);
	}

	/**
	 * Order and types must match Function.apply, because both the upcall and downcall handles are
	 * built from this descriptor.
	 */
	private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT,
			glx_h.C_INT);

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
		// The stub stays valid only while arena is open; an exception thrown by fi in native code
		// ends the JVM.
		return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), DESCRIPTOR, arena);
	}

	private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

	/**
	 * Invoke the upcall stub {@code funcPtr}, with given parameters
	 */
	public static void invoke(MemorySegment funcPtr, int x, int y, int z) {
		try {
			// invokeExact needs exactly int arguments; any failure is rethrown as AssertionError.
			DOWN_HANDLE.invokeExact(funcPtr, x, y, z);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
