package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLWINDOWPOS3SMESAPROC)(short x, short y, short z)
 * }
 */
public class PFNGLWINDOWPOS3SMESAPROC {

	PFNGLWINDOWPOS3SMESAPROC() {
		// Should not be called directly
	}

	/**
	 * The function pointer signature, expressed as a functional interface
	 */
	public interface Function {
		void apply(short x, short y, short z);
	}

	/**
	 * Order and types must match Function.apply, since the upcall and downcall handles both come
	 * from this descriptor.
	 */
	private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_SHORT, glx_h.C_SHORT,
			glx_h.C_SHORT);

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
		// The stub is usable only while arena is open; an exception escaping fi in native code
		// ends the JVM.
		return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), DESCRIPTOR, arena);
	}

	private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

	/**
	 * Invoke the upcall stub {@code funcPtr}, with given parameters
	 */
	public static void invoke(MemorySegment funcPtr, short x, short y, short z) {
		try {
			// Arguments must be exactly short, so an int expression needs a cast; failures become
			// AssertionError.
			DOWN_HANDLE.invokeExact(funcPtr, x, y, z);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
