package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETSHADERINFOLOGPROC {

	PFNGLGETSHADERINFOLOGPROC() {
		// Should not be called directly
	}

	/**
	 * {@snippet lang=jextract :
	 * void (*PFNGLGETSHADERINFOLOGPROC)(GLuint shader,GLsizei bufSize,GLsizei *length,GLchar *infoLog)
	 * }
	 */
	public interface Function {

		void apply(int shader, int bufSize, MemorySegment length, MemorySegment infoLog);
	}

	/**
	 * bufSize goes by value while length and infoLog are plain addresses. The descriptor cannot
	 * tie bufSize to the size of infoLog, so the caller keeps infoLog at least bufSize bytes long.
	 */
	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx.linux.glx_h.C_INT, glx.linux.glx_h.C_INT, glx.linux.glx_h.C_POINTER, glx.linux.glx_h.C_POINTER);

	/**
	 * The function descriptor of this function pointer type
	 */
	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fi}. The lifetime of the upcall
	 * stub is tied to the provided arena.
	 */
	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	/**
	 * Invokes the native function pointer {@code funcPtr}.
	 */
	public static void invoke(MemorySegment funcPtr,int shader, int bufSize, MemorySegment length, MemorySegment infoLog) {
		try {
			// The argument order must follow $DESC: shader, bufSize, length, then infoLog.
			DOWN$MH.invokeExact(funcPtr, shader, bufSize, length, infoLog);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}
}
